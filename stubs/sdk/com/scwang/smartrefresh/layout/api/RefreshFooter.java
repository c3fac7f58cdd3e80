/* Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not the vendor's code). */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    /** The view shown at the bottom of the layout while it loads more. */
    View getView();
}
