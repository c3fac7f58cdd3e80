/*
 * Drives the course-material viewers under Robolectric against the local API server. Each test
 * signs in, then routes a title and URL through AppRouter.startDocReaderActivity from a bare host
 * activity. It then either reads the intent the router produced, or starts that intent as the real
 * activity and polls its views. The PDF tests share one cache file path keyed by the signed-in
 * user id, so the download, reuse of the cache and deletion of a bad file are all seen on the same
 * file. The browser tests read the WebView's shadow to check what was loaded and to replay link
 * taps, downloads and history.
 */
package com.garnevan.nt.ui.common

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.viewpager.widget.ViewPager
import apiserver.ApiServer
import com.garnevan.nt.AppTestSupport
import com.garnevan.nt.R
import com.garnevan.nt.data.app.UserAuthData
import com.garnevan.nt.utils.io.FileCacheUtils
import com.garnevan.nt.utils.route.AppRouter
import com.github.barteksc.pdfviewer.PDFView
import com.telvilia.ui.widget.PinchImageView
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The viewers for course materials: the opener, the PDF reader, the image preview and the in-app browser. */
@RunWith(RobolectricTestRunner::class)
class ViewersTest {
    /**
     * Plain activity that serves only as the context the router starts viewers from.
     */
    private lateinit var host: Activity
    private lateinit var pdfUrl: String
    /**
     * A getter, so it is worked out on each read: userId is only known after signIn in setUp. The
     * file name matches the last segment of pdfUrl.
     */
    private val cached get() = File(FileCacheUtils.docCacheDirPath, "${UserAuthData.userId}/11.pdf")

    @Before
    fun setUp() {
        // The server must be up and the user signed in before anything reads UserAuthData or the
        // API base URL below.
        AppTestSupport.startServer()
        assertTrue(AppTestSupport.signIn())
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Computed while the server runs, so tests that stop the server can still reuse this URL.
        pdfUrl = ApiServer.ensureStarted().apiBaseUrl() + "files/doc/11.pdf"
    }

    /**
     * Returns the intent the router asked to start, or null when it started nothing, as with an
     * empty URL.
     */
    private fun open(title: String?, url: String?): Intent? {
        AppRouter.startDocReaderActivity(host, title, url)
        return AppTestSupport.nextStarted()
    }

    @Test
    fun openerPicksTheViewerByFileType() {
        // The title loses its .pdf extension in the extra, while the URL passes through unchanged.
        val pdf = open("Unit 1 Hello.pdf", "http://files.example/u1.pdf")!!
        assertEquals(listOf(PdfReaderActivity::class.java.name, "Unit 1 Hello", "http://files.example/u1.pdf"),
            listOf(pdf.component?.className, pdf.getStringExtra("title"), pdf.getStringExtra("docUrl")))
        // An image URL becomes a one-element imgList array for the preview.
        val img = open("Map.png", "https://files.example/map.png")!!
        assertEquals(PreviewImageActivity::class.java.name to listOf("https://files.example/map.png"), img.component?.className to img.getStringArrayExtra("imgList")?.toList())
        val office = open("Words.docx", "http://files.example/words.docx")!! // through Microsoft's online viewer
        // The document URL is percent-encoded as the src query value, so its colon and slashes
        // appear as %3A and %2F.
        assertEquals(WebBrowserActivity::class.java.name to "http://view.officeapps.live.com/op/view.aspx?src=http%3A%2F%2Ffiles.example%2Fwords.docx",
            office.component?.className to office.getStringExtra("content"))
        // An .html link goes to the browser as its content, with no wrapping viewer.
        assertEquals("http://files.example/page.html", open("Page", "http://files.example/page.html")!!.getStringExtra("content"))
        // A scheme that no in-app viewer handles falls back to a generic VIEW intent in a new
        // task.
        val other = open("Song", "rtsp://media.example/song")!!
        assertEquals(Triple(Intent.ACTION_VIEW, "rtsp://media.example/song", Intent.FLAG_ACTIVITY_NEW_TASK), Triple(other.action, other.dataString, other.flags))
        // An empty URL starts nothing and shows a toast instead.
        assertEquals(null, open("None", ""))
        assertEquals("课程教材地址暂无法使用", AppTestSupport.lastToast())
    }

    @Test
    fun pdfDownloadThatFailsIsRetriedThenOpensFromTheDocCache() {
        // With the server stopped, the first download fails, so the retry button appears.
        ApiServer.ensureStarted().stop() // no network
        val reader = AppTestSupport.start<PdfReaderActivity>(open("Unit 1 Hello.pdf", pdfUrl)!!)
        assertEquals("Unit 1 Hello", reader.findViewById<TextView>(R.id.txtTitle).text.toString())
        val retry = reader.findViewById<View>(R.id.btnReDownload)
        val tip = reader.findViewById<TextView>(R.id.txtTip)
        // Polls because the failure arrives asynchronously, not during start.
        assertTrue(AppTestSupport.idleUntil { retry.visibility == View.VISIBLE })
        assertEquals("文档加载失败，请重试", tip.text.toString())

        // Restarting the server before tapping retry lets the second attempt succeed.
        AppTestSupport.startServer()
        AppTestSupport.tap(retry)
        val seen = mutableSetOf<String>()
        // Records every progress text from here on; the check below needs the final text, where
        // downloaded and total sizes are equal.
        tip.doAfterTextChanged { seen.add(it.toString()) }
        val pdfView = reader.findViewById<PDFView>(R.id.pdfView)
        assertTrue(AppTestSupport.idleUntil { pdfView.pageCount > 0 })
        // the served material: one A4 page (595 by 842 points)
        assertEquals(1, pdfView.pageCount)
        // Compares the height-to-width ratio (842/595 is about 1.415), with a 0.01 tolerance, so
        // the check holds at whatever scale the view reports its sizes.
        assertEquals(842f / 595f, pdfView.getPageSize(0).height / pdfView.getPageSize(0).width, 0.01f)
        // An error toast starts with this prefix, as the bad-file test shows; the successful load
        // must not have shown one.
        assertFalse(AppTestSupport.lastToast().orEmpty().startsWith("文档加载出错"))
        assertEquals(View.GONE, tip.visibility) // the loading panel's tip and bar are out of its way
        assertEquals(View.GONE, reader.findViewById<View>(R.id.cpb).visibility)
        val served = URL(pdfUrl).readBytes()
        // The size is formatted with the reader as context, so a finished download reads as this
        // size over itself.
        val size = Formatter.formatFileSize(reader, served.size.toLong())
        assertTrue(seen.toString(), "正在加载...($size/$size)" in seen)
        // The download must land byte for byte in the per-user cache file.
        assertTrue(served.contentEquals(cached.readBytes()))

        // opened again, with no network: from the doc cache, with no download
        ApiServer.ensureStarted().stop()
        // A second start with the server stopped can only show the page if the reader uses the
        // cache file.
        val again = AppTestSupport.start<PdfReaderActivity>(open("Unit 1 Hello.pdf", pdfUrl)!!)
        // The download container stays hidden when the cached file is used.
        assertEquals(View.GONE, again.findViewById<View>(R.id.clContainer).visibility)
        assertTrue(AppTestSupport.idleUntil { again.findViewById<PDFView>(R.id.pdfView).pageCount == 1 })
        assertTrue(served.contentEquals(cached.readBytes()))
    }

    /** A file that is not a PDF fails to open, and the reader deletes it, so that the next start downloads it again. */
    @Test
    fun unreadableFileIsDeletedOnTheRenderersError() {
        // Seeds the cache with text that is not a PDF before the reader starts, so the reader
        // takes the cached path.
        cached.apply { parentFile!!.mkdirs() }.writeText("not a PDF")
        val reader = AppTestSupport.start<PdfReaderActivity>(open("Unit 1 Hello.pdf", pdfUrl)!!)
        assertEquals(View.GONE, reader.findViewById<View>(R.id.clContainer).visibility) // no download: the cached file is opened
        // Deletion follows the renderer's error report, which comes later, so the test polls for
        // it.
        assertTrue(AppTestSupport.idleUntil { !cached.exists() })
        assertTrue(AppTestSupport.lastToast()!!, AppTestSupport.lastToast()!!.startsWith("文档加载出错："))
    }

    @Test
    fun previewShowsTheImage() {
        // The served image is square, which the last assertion relies on.
        val url = ApiServer.ensureStarted().apiBaseUrl() + "files/img/teacher-1.png"
        val preview = AppTestSupport.start<PreviewImageActivity>(open("Map.png", url)!!)
        assertEquals("Map", preview.findViewById<TextView>(R.id.txtTitle).text.toString())
        val pager = preview.findViewById<ViewPager>(R.id.vpContainer)
        // Re-reads the pager's first page on each call, because the bitmap is only set once
        // loading finishes.
        val shown = { ((pager.getChildAt(0) as? PinchImageView)?.drawable as? BitmapDrawable)?.bitmap }
        assertTrue(AppTestSupport.idleUntil { shown() != null })
        val served = URL(url).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Matching one pixel of the decoded served bytes ties the shown bitmap to that file, even
        // if the shown one is scaled.
        assertEquals(served.getPixel(0, 0), shown()!!.getPixel(0, 0))
        assertEquals(shown()!!.width, shown()!!.height) // the square picture, scaled to cover the page
    }

    /**
     * Starts the browser and returns the launched activity in one step; open, by contrast, only
     * returns the intent.
     */
    private fun browser(title: String?, type: WebBrowserActivity.ContentType, content: String): WebBrowserActivity {
        WebBrowserActivity.startWebBrowserActivity(host, title, type, content)
        return AppTestSupport.startNext()
    }

    /**
     * Lets tests reach the engine's WebView and its shadow.
     */
    private val WebBrowserActivity.web get() = findViewById<WebView>(R.id.browser)

    @Test
    fun browserShowsAUriHtmlOrPartHtml() {
        // With a null title, the browser falls back to the app name, as the next check shows.
        val page = browser(null, WebBrowserActivity.ContentType.URI, "http://pages.example/a")
        assertEquals("http://pages.example/a", shadowOf(page.web).lastLoadedUrl)
        assertEquals(page.getString(R.string.app_name), page.findViewById<TextView>(R.id.txtTitle).text.toString())
        val html = browser("协议", WebBrowserActivity.ContentType.HTML, "<html><body>A</body></html>")
        assertEquals("<html><body>A</body></html>", shadowOf(html.web).lastLoadData.data)
        // PartHtml is wrapped in a full document whose title is the given title and whose body is
        // the fragment.
        val part = shadowOf(browser("说明", WebBrowserActivity.ContentType.PartHtml, "<p>B</p>").web).lastLoadData
        assertTrue(part.data, part.data.contains("<title>说明</title>") && part.data.endsWith("<body><p>B</p></body></html>"))
    }

    @Test
    fun browserFollowsLinksStepsBackAndHandsClassinAndDownloadsOn() {
        // The package is installed before the browser opens, so an app exists to receive the
        // classin link.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "cn.eeo.classin" })
        val page = browser("上课", WebBrowserActivity.ContentType.URI, "http://pages.example/a")
        val web = shadowOf(page.web)
        val client = web.webViewClient as WebViewClient
        // True means the browser took over the request itself instead of letting the engine load
        // it.
        assertTrue(client.shouldOverrideUrlLoading(page.web, WebResourceRequest { Uri.parse("http://pages.example/b") }))
        assertEquals("http://pages.example/b", web.lastLoadedUrl) // an ordinary link loads in place
        // A classin link is also claimed, but it leaves the app as a VIEW intent instead of
        // loading.
        assertTrue(client.shouldOverrideUrlLoading(page.web, WebResourceRequest { Uri.parse("classin://room?id=7") }))
        assertEquals(Intent.ACTION_VIEW to "classin://room?id=7", AppTestSupport.nextStarted()!!.let { it.action to it.dataString })
        // A download is not fetched in the browser; it becomes a VIEW intent in a new task.
        web.downloadListener.onDownloadStart("http://pages.example/f.zip", "", "", "application/zip", 10)
        val download = AppTestSupport.nextStarted()!!
        assertEquals(Triple(Intent.ACTION_VIEW, "http://pages.example/f.zip", Intent.FLAG_ACTIVITY_NEW_TASK), Triple(download.action, download.dataString, download.flags))

        // History now holds a then b, so one step back lands on a.
        listOf("http://pages.example/a", "http://pages.example/b").forEach(web::pushEntryToHistory) // the pages the engine visited
        // The first press goes back once in the WebView and keeps the activity; the second, with
        // no history left, finishes it.
        page.onBackPressed()
        assertEquals(1 to "http://pages.example/a", web.goBackInvocations to page.web.url)
        assertFalse(page.isFinishing)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
