/*
 * Stand-in for Tencent X5's TbsReaderView (not the vendor's code). Without the X5 kernel it shows
 * only what the system WebView can show by itself (text, web pages and images), from a local file.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import java.io.File;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object arg1, Object arg2);
    }

    private static final List<String> SHOWN = Arrays.asList("txt", "htm", "html", "png", "jpg", "jpeg", "gif", "webp", "bmp");
    private final android.webkit.WebView webView;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        webView = new android.webkit.WebView(context);
        webView.getSettings().setAllowFileAccess(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether a file with this extension can be shown. */
    public boolean preOpen(String fileExtension, boolean isTemp) {
        return fileExtension != null && SHOWN.contains(fileExtension.toLowerCase());
    }

    /** Shows the file named by the "filePath" entry. */
    public void openFile(Bundle args) {
        webView.loadUrl(Uri.fromFile(new File(args.getString("filePath"))).toString());
    }

    public void onStop() {
        webView.stopLoading();
    }
}
