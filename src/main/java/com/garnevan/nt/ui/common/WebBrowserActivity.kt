/*
 * Shows a web address or an HTML string in a Tencent WebView, with a title bar and a loading
 * progress bar. Callers start it through startWebBrowserActivity, which packs the options into a
 * Bundle; onCreate reads them back with defaults, loads the content and then attaches the clients.
 * Link taps go through MyWebViewClient: ClassIn links launch the native app, and other links
 * either load in the same view or open a new instance of this activity, depending on
 * isShouldOverrideUrlEnabled. The back key steps through page history unless that is turned off or
 * the page is a ClassIn web address.
 */
package com.garnevan.nt.ui.common

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.ContentLoadingProgressBar
import com.garnevan.nt.R
import com.garnevan.nt.core.plugin.classin.ClassinPlugin
import com.telvilia.annotation.ContentView
import com.telvilia.ui.activity.BaseActivity
import com.telvilia.ui.widget.MarqueeTextView
import com.telvilia.utils.app.openSelfWebBrowser
import com.telvilia.utils.common.toCompletedHtml
import com.telvilia.utils.route.forward
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

@ContentView(R.layout.activity_web_browser)
class WebBrowserActivity : BaseActivity() {

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_CONTENT_TYPE = "contentType"
        const val ARG_CONTENT = "content"
        const val ARG_IS_SHOULD_OVERRIDE_URL_ENABLED = "isShouldOverrideUrlEnabled"
        const val ARG_IS_HANDLE_HISTORY_ENABLED = "isHandleHistoryEnabled"

        /**
         * 启动浏览器页面
         * @param title  标题
         * @param contentType 内容类型：参考[ContentType]
         * @param content 链接地址或Html
         */
        fun startWebBrowserActivity(
            ctx: Activity,
            title: String? = null,
            contentType: ContentType = ContentType.URI,
            content: String,
            isShouldOverrideUrlEnabled: Boolean = true,
            isHandleHistoryEnabled: Boolean = true
        ) {
            // The content type travels as its Int value, and ContentType.parse turns it back into
            // the enum; a null title is allowed.
            ctx.forward(
                WebBrowserActivity::class.java, params = bundleOf(
                    ARG_TITLE to title,
                    ARG_CONTENT_TYPE to contentType.value,
                    ARG_CONTENT to content,
                    ARG_IS_SHOULD_OVERRIDE_URL_ENABLED to isShouldOverrideUrlEnabled,
                    ARG_IS_HANDLE_HISTORY_ENABLED to isHandleHistoryEnabled
                )
            )
        }
    }

    private val topLevelTitle by lazy {
        // Resolved once, on first access. A missing title falls back to the app name, so the value
        // is never null. An explicitly empty title is kept, and that is the only case in which
        // onReceivedTitle replaces it with the page title.
        intent?.getStringExtra(ARG_TITLE) ?: intent?.extras?.getString(ARG_TITLE) ?: getString(R.string.app_name)
    }

    // 是否支持所有url都交给内置浏览器打开，默认true
    private var isShouldOverrideUrlEnabled: Boolean = true

    // 是否启起用手机返回键触发内置浏览器返回事件，默认true
    private var isHandleHistoryEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFormat(PixelFormat.TRANSLUCENT)

        val txtTitle: MarqueeTextView = findViewById(R.id.txtTitle)
        txtTitle.text = topLevelTitle

        // When the intent exists, getBooleanExtra already returns the default true for a missing
        // key. The later fallbacks only take effect when the intent is null.
        isHandleHistoryEnabled = intent?.getBooleanExtra(ARG_IS_HANDLE_HISTORY_ENABLED, true)
            ?: intent?.extras?.getBoolean(ARG_IS_HANDLE_HISTORY_ENABLED, true) ?: true

        isShouldOverrideUrlEnabled = intent?.getBooleanExtra(ARG_IS_SHOULD_OVERRIDE_URL_ENABLED, true)
            ?: intent?.extras?.getBoolean(ARG_IS_SHOULD_OVERRIDE_URL_ENABLED, true) ?: true
        // 内容
        val contentType = ContentType.parse(
            intent?.getIntExtra(ARG_CONTENT_TYPE, ContentType.URI.value) ?: intent?.extras?.getInt(ARG_CONTENT_TYPE)
            ?: ContentType.URI.value
        )

        // Content is required, so creation throws if the extra is absent.
        val content: String = intent?.getStringExtra(ARG_CONTENT)
            ?: intent?.extras?.getString(ARG_CONTENT) ?: throw Error("未设置Content值")

        when (contentType) {
            ContentType.URI -> findViewById<WebView>(R.id.browser).loadUrl(content)
            ContentType.HTML -> findViewById<WebView>(R.id.browser).loadData(
                content,
                "text/html; charset=UTF-8", null
            )
            // The fragment is wrapped into a full page, using the title already shown in the title
            // bar.
            ContentType.PartHtml -> findViewById<WebView>(R.id.browser).loadData(
                // 自动填充完整Html内容
                toCompletedHtml(content, txtTitle.text?.toString()),
                "text/html; charset=UTF-8", null
            )
        }

        findViewById<WebView>(R.id.browser).apply {
            settings.javaScriptEnabled = true
            webChromeClient = MyWebChromeClient()
            webViewClient = MyWebViewClient()

            // Only the download URL is used; the MIME type, size and other arguments are ignored.
            setDownloadListener { url, _, _, _, _ ->
                openSelfWebBrowser(this@WebBrowserActivity, url)
            }
        }
    }

    override fun onBackPressed() {
        // Goes back a page only if three conditions hold: the current page is not a ClassIn web
        // address, history handling is enabled, and there is history. Otherwise the default back
        // action runs.
        if (!ClassinPlugin.isClassinWebUrl(findViewById<WebView>(R.id.browser).url)
            && isHandleHistoryEnabled && findViewById<WebView>(R.id.browser).canGoBack()
        ) {
            findViewById<WebView>(R.id.browser).goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 是否是APP操作链接
     */
    private fun handleClassinAppOperator(url: String?): Boolean {
        // 点击链接 唤醒ClassIn原生应用
        if (ClassinPlugin.isClassinUrl(url)) {
            // Returning true tells both shouldOverrideUrlLoading overloads to stop, so the WebView
            // does not load the link itself.
            ClassinPlugin.startClassinNativeApp(this@WebBrowserActivity, url)
            return true
        }
        return false
    }

    /**
     * 内容类型
     * @param value - 整型值
     */
    enum class ContentType(val value: Int) {
        /**
         * 链接地址
         */
        URI(0),

        /**
         * 完整的Html代码
         */
        HTML(1),

        /**
         * 非完整的Html代码（加载后自动填充完整）
         */
        PartHtml(2);

        companion object {
            /**
             * Maps 0 to URI and 2 to PartHtml; every other value, including 1, becomes HTML.
             */
            fun parse(value: Int): ContentType {
                return when (value) {
                    URI.value -> URI
                    PartHtml.value -> PartHtml
                    else -> HTML
                }
            }
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, progress: Int) {
            super.onProgressChanged(view, progress)

            // The bar is hidden at 0 and at 100, outside the range 1 to 99. For example, progress
            // 45 shows the bar at 45.
            if (1 > progress || 99 < progress) {
                findViewById<ContentLoadingProgressBar>(R.id.cpb).visibility = View.GONE
            } else {
                findViewById<ContentLoadingProgressBar>(R.id.cpb).apply {
                    visibility = View.VISIBLE
                    this.progress = progress
                }
            }
        }

        override fun onReceivedTitle(p0: WebView?, p1: String?) {
            super.onReceivedTitle(p0, p1)
            // The page title only replaces an empty title passed by the caller.
            if (topLevelTitle.isEmpty()) {
                findViewById<MarqueeTextView>(R.id.txtTitle).text = p1
            }
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // The order matters: ClassIn links are checked first. When overriding is enabled, the
            // link loads in the same view even if it is null. Otherwise a non-empty link opens a
            // new browser activity, titled with the current page title.
            if (handleClassinAppOperator(url)) return true
            if (isShouldOverrideUrlEnabled) {
                view?.loadUrl(url)
                return true
            } else {
                if (!url.isNullOrEmpty()) {
                    startWebBrowserActivity(
                        this@WebBrowserActivity, view?.title, ContentType.URI, url
                    )
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            val url = request?.url?.toString()
            if (handleClassinAppOperator(url)) return true

            // An empty or null link skips both branches and falls through to the default handling.
            if (isShouldOverrideUrlEnabled) {
                if (!url.isNullOrEmpty()) {
                    view?.loadUrl(url)
                    return true
                }
            }

            // In practice this is reached only when overriding is disabled, because an enabled
            // override with a non-empty link has already returned.
            if (!url.isNullOrEmpty()) {
                startWebBrowserActivity(
                    this@WebBrowserActivity, view?.title, ContentType.URI, url
                )
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

    }

}
