/* Stand-in for Tencent X5's WebSettings (not the vendor's code): the system cache-mode value the app uses. */
package com.tencent.smtt.sdk;

public final class WebSettings {
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
}
