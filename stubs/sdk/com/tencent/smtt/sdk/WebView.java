/*
 * Stand-in for Tencent X5's WebView (not the vendor's code): the system android.webkit.WebView with
 * the X5 constructors; X5 clients (WebChromeClient, WebViewClient below) are system clients.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import java.util.Map;

/**
 * Unlike X5's WebView, which is a FrameLayout that wraps its engine's view, this stub is itself a
 * system WebView, so it can be cast to android.webkit.WebView.
 */
public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, boolean x5Core) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("deprecation")
    public WebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    @SuppressWarnings("deprecation")
    public WebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javaScriptInterfaces,
                   boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        if (javaScriptInterfaces != null) {
            for (Map.Entry<String, Object> entry : javaScriptInterfaces.entrySet()) {
                addJavascriptInterface(entry.getValue(), entry.getKey());
            }
        }
    }
}
