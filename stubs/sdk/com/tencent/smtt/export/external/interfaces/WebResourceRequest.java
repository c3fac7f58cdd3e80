/* Stand-in for Tencent X5's WebResourceRequest (not the vendor's code): the member the app reads. */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
