/*
 * Stand-in for Tencent X5's QbSdk (not the vendor's code). No X5 kernel is downloaded or loaded:
 * the web views are the system's, so init reports the core ready and the X5 view not loaded.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) return;
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
