/*
 * Displays a PDF named by a URL in the intent, keeping a copy in a per-user cache folder so later
 * opens can skip the download. onCreate either renders the cached file straight away or starts a
 * FileDownloader. The download callbacks update the tip text, progress bar and retry button, and
 * onDownloadFinish renders the file. docFileLength is state shared by these steps:
 * releaseFileDownloader compares it with the file's current length to delete an incomplete file
 * before a retry and on destroy. A PDF load error deletes the cached file, so the next open
 * downloads it again.
 */
package com.garnevan.nt.ui.common

import android.os.Bundle
import android.text.format.Formatter
import android.view.View

import butterknife.OnClick

import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.garnevan.nt.R
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.utils.io.FileCacheUtils
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.api.core.FileDownloader
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.utils.view.showToastMessage

import kotlinx.android.synthetic.main.activity_pdf_reader.*

import java.io.File

@BackHandler
@ContentView(R.layout.activity_pdf_reader)
class PdfReaderActivity : BaseActivity(), OnLoadCompleteListener,
    OnErrorListener, OnPageErrorListener, FileDownloader.OnDownloadListener {

    private val docTitle by lazy {
        intent?.extras?.getString("title") ?: intent?.getStringExtra("title")
    }
    private val docUrl by lazy {
        intent?.extras?.getString("docUrl") ?: intent?.getStringExtra("docUrl")
    }
    /**
     * The path is the cache dir, then the user id, then the text after the last slash of the URL:
     * ".../files/report.pdf" gives "<docCacheDirPath>/<userId>/report.pdf". The !! relies on
     * onCreate having already rejected a null or empty URL.
     */
    private val docFileName by lazy {
        "${FileCacheUtils.docCacheDirPath}/${UserAuthData.userId}/${docUrl!!.substringAfterLast('/')}"
    }
    private val docFile by lazy {
        File(docFileName)
    }
    /**
     * Length of the file when it was last known to be complete. It stays 0 until a cached file is
     * found or a download finishes, so during a download any bytes already on disk count as
     * partial.
     */
    private var docFileLength = 0L
    private var fileDownloader: FileDownloader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning after finish keeps the later steps, which force docUrl with !!, from running
        // on a null URL.
        if (docUrl.isNullOrEmpty()) {
            showToastMessage(this, "PDF文档链接不可用，无法打开")
            finish()
            return
        }
        if (!docTitle.isNullOrEmpty()) {
            txtTitle.text = docTitle
        }

        // Existence alone decides whether the cached copy is used; its length is not checked
        // against the server.
        if (!docFile.exists()) {
            clContainer.visibility = View.VISIBLE
            startDownloadFile()
        } else {
            docFileLength = docFile.length()
            clContainer.visibility = View.GONE
            showPdfView(docFile)
        }
    }

    private fun showPdfView(docFile: File) {
        pdfView.fromFile(docFile)
            .enableDoubletap(true)
            .defaultPage(0)
            .onLoad(this)
            .onError(this)
            .onPageError(this)
            .enableAntialiasing(true) // improve rendering a little bit on low-res screens
            // spacing between pages in dp. To define spacing color, set view background
            .spacing(0)
            .pageFitPolicy(FitPolicy.WIDTH)
            .nightMode(false)// toggle night mode
            .load()
    }

    private fun startDownloadFile() {
        // Called from onCreate and from the retry button; releasing first cancels any earlier job
        // and removes its leftover file before a fresh download writes to the same path.
        releaseFileDownloader()
        fileDownloader = FileDownloader.newInstance().apply {
            setDownloadListener(this@PdfReaderActivity)
            download(docUrl!!, docFileName)
        }
    }

    private fun releaseFileDownloader() {
        // drop a partially downloaded file
        if (docFile.exists() && docFileLength != docFile.length()) {
            docFile.delete()
        }
        if (fileDownloader != null) {
            fileDownloader?.releaseDownloaderJob()
            fileDownloader = null
        }
    }

    @OnClick(R.id.btnReDownload)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnReDownload -> startDownloadFile()
        }
    }

    override fun onDestroy() {
        // Releasing here also deletes a half-downloaded file when the screen closes mid-download.
        releaseFileDownloader()
        super.onDestroy()
    }

    /********************* PDF加载监听 *********************/
    override fun loadComplete(nbPages: Int) {
    }

    override fun onError(t: Throwable?) {
        try {
            // Removing the file makes the exists() check in onCreate fail next time, so a damaged
            // copy is downloaded again instead of reopened.
            if (docFile.exists()) {
                docFile.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showToastMessage(this, "文档加载出错：${t?.message}")
    }

    override fun onPageError(page: Int, t: Throwable?) {
        showToastMessage(this, "文档页面加载出错")
    }

    /********************* PDF文档下载监听 *********************/
    override fun onDownloadStart() {
        btnReDownload.visibility = View.GONE
        txtTip.apply {
            text = "开始加载..."
            visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the other download callbacks, this one posts its view updates through runOnUiThread.
     * Example: len 524288 of totalLength 2097152 shows 512 KB of 2.0 MB, with the bar's max set to
     * 2097152 and its progress to 524288.
     */
    override fun onDownloadProgress(totalLength: Long, len: Long) = runOnUiThread {
        txtTip.text = "正在加载...(${Formatter.formatFileSize(this, len)}/${Formatter.formatFileSize(
            this,
            totalLength
        )})"
        cpb.apply {
            max = totalLength.toInt()
            progress = len.toInt()
        }
    }

    override fun onDownloadFinish() {
        // Recording the length here marks the file as complete, so later calls to
        // releaseFileDownloader keep it.
        docFileLength = docFile.length()
        btnReDownload.visibility = View.GONE
        txtTip.visibility = View.GONE
        cpb.visibility = View.GONE
        showPdfView(docFile)
    }

    override fun onDownloadFail(errorInfo: String) {
        btnReDownload.visibility = View.VISIBLE
        cpb.visibility = View.GONE
        txtTip.apply {
            text = "文档加载失败，请重试"
            visibility = View.VISIBLE
        }
        showToastMessage(this, "文档加载失败，请重试")
    }
}
