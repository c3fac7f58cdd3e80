/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (not the vendor's code): the members the app calls. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    /** The layout itself, as a view. */
    ViewGroup getLayout();

    /** Colour resources: the first is the spinner's background, the rest its colours. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
