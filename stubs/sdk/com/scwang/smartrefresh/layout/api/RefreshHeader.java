/* Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not the vendor's code). */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    /** The view shown at the top of the layout while it refreshes. */
    View getView();

    /** Told when a refresh ends. */
    void onFinish(boolean success);
}
