/*
 * Downloads a document from the URL passed in the intent into app-private storage, shows download
 * progress, then renders the file in an embedded Tencent TBS reader. onCreate adds the reader view
 * and starts the download. The listener drives the progress views and, on finish, hands the saved
 * path to openReader. The downloader handle is kept so onDestroy can release it.
 */
package com.garnevan.nt.ui.common

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import com.garnevan.nt.R
import com.telvilia.annotation.BackHandler
import com.telvilia.annotation.ContentView
import com.telvilia.api.core.FileDownloader
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.utils.view.showToastMessage
import com.tencent.smtt.sdk.TbsReaderView
import java.io.File

@Deprecated("某些情况下无法打开文档")
@BackHandler
@ContentView(R.layout.activity_doc_reader)
class DocReaderActivity : BaseActivity(), TbsReaderView.ReaderCallback {
    private lateinit var readerView: TbsReaderView
    private var fileDownloader: FileDownloader? = null
    /**
     * The URL is read from the extras bundle first, then as a plain string extra.
     */
    private val docUrl: String? by lazy {
        intent?.extras?.getString("docUrl") ?: intent?.getStringExtra("docUrl")
    }

    /**
     * Keeps only the text after the last slash, so "a/b/report.pdf" is saved as
     * ".../cache/docs/report.pdf". A URL with no slash gives -1 + 1 = 0, so the whole string is
     * used. Only read after onCreate has checked docUrl for null or empty.
     */
    private val docFileName: String by lazy {
        "${filesDir.absolutePath}/cache/docs/${docUrl!!.substring(docUrl!!.indexOfLast { it == '/' } + 1)}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // readerView is assigned before the early return below, so onStop can reach it even when
        // the activity finishes at once.
        readerView = TbsReaderView(this, this)
        val container = findViewById<ConstraintLayout>(R.id.clContainer)
        // Index 0 puts the reader under the layout's existing children, so the tip text and
        // progress bar draw above it.
        container.addView(
            readerView,
            0,
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        )
        if (docUrl.isNullOrEmpty()) {
            showToastMessage(this, "文档路径不可用")
            finish()
            return
        }
        fileDownloader = startDownload(docUrl!!, docFileName)
    }

    override fun onCallBackAction(type: Int?, arg1: Any?, arg2: Any?) {

    }

    override fun onStop() {
        super.onStop()
        readerView.onStop()
    }

    override fun onDestroy() {
        // A download still running is cancelled, so its listener no longer reaches this activity.
        fileDownloader?.releaseDownloaderJob()
        super.onDestroy()
    }

    private fun openReader(fileName: String) {
        // The same folder the file is saved in is created if needed and passed as the reader's
        // temp path.
        val tmp = File("${filesDir.absolutePath}/cache/docs/").apply { mkdirs() }
        val file = File(fileName)
        // The extension picks the reader's format. If preOpen returns false, nothing is opened and
        // no message is shown.
        val opened = readerView.preOpen(file.extension, false)
        if (opened) {
            val args = bundleOf(
                "filePath" to file.absolutePath,
                "tempPath" to tmp.absolutePath
            )
            readerView.openFile(args)
        }
    }

    private fun startDownload(url: String, fileName: String): FileDownloader {
        val downloader = FileDownloader.newInstance()
        downloader.setDownloadListener(object : FileDownloader.OnDownloadListener {
            override fun onDownloadStart() {
            }

            // Progress comes on the download's IO thread; the views are updated on the main thread.
            override fun onDownloadProgress(total: Long, progress: Long) = runOnUiThread {
                findViewById<TextView>(R.id.txtTip).apply {
                    text = "正在下载...(${Formatter.formatFileSize(this@DocReaderActivity, progress)}/${
                        Formatter.formatFileSize(
                            this@DocReaderActivity,
                            total
                        )
                    })"
                }
                findViewById<ContentLoadingProgressBar>(R.id.cpb).apply {
                    // The bar's max is set to the total byte count, so progress maps straight onto
                    // it.
                    max = total.toInt()
                    this.progress = progress.toInt()
                }
            }

            override fun onDownloadFinish() {
                showToastMessage(this@DocReaderActivity, "下载完成!")
                findViewById<TextView>(R.id.txtTip).visibility = View.GONE
                findViewById<ContentLoadingProgressBar>(R.id.cpb).visibility = View.GONE
                openReader(docFileName)
            }

            // On failure only a toast is shown; the activity stays open with its progress views
            // visible.
            override fun onDownloadFail(errorInfo: String) {
                showToastMessage(this@DocReaderActivity, "下载失败！")
            }
        })
        downloader.download(url, fileName)
        // The caller stores this instance so onDestroy can release it.
        return downloader
    }
}
