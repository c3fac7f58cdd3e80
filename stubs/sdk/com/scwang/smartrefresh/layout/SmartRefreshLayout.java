/*
 * Stand-in for SmartRefreshLayout 1.x (not the vendor's code). Pull-to-refresh is androidx's
 * SwipeRefreshLayout, which takes the children written inside this layout; scrolling on past the
 * end of the content starts a load-more. The header and footer made by the default creators are
 * shown over the content while a refresh or a load-more runs.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.Arrays;

/**
 * The library's SmartRefreshLayout extends ViewGroup and lays its header and footer above and
 * below the content to be pulled into view; this stub wraps its children in a SwipeRefreshLayout
 * and shows header and footer as overlays.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public interface DefaultRefreshInitializer {
        void initialize(Context context, RefreshLayout layout);
    }

    public interface DefaultRefreshHeaderCreator {
        RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
    }

    public interface DefaultRefreshFooterCreator {
        RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
    }

    private static DefaultRefreshInitializer sInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private final SwipeRefreshLayout swipe;
    private final RefreshHeader header;
    private final RefreshFooter footer;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnChildScrollUpCallback((parent, child) -> canScrollUp(child));
        if (sInitializer != null) sInitializer.initialize(context, this);
        header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : null;
        footer = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children written in the layout file become SwipeRefreshLayout's content.
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            removeViewAt(0);
            swipe.addView(child);
        }
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (header != null) addOverlay(header.getView(), Gravity.TOP);
        if (footer != null) addOverlay(footer.getView(), Gravity.BOTTOM);
    }

    private void addOverlay(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    private static boolean canScrollUp(View view) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (canScrollUp(group.getChildAt(i))) return true;
        }
        return false;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) swipe.setProgressBackgroundColorSchemeResource(colorIds[0]);
        if (colorIds.length > 1) swipe.setColorSchemeResources(Arrays.copyOfRange(colorIds, 1, colorIds.length));
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        swipe.setOnRefreshListener(listener == null ? null : () -> {
            if (header != null) header.getView().setVisibility(VISIBLE);
            listener.onRefresh(this);
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        swipe.setRefreshing(false);
        if (header != null) {
            header.onFinish(success);
            header.getView().setVisibility(GONE);
        }
    }

    public void finishLoadMore(boolean success) {
        loadingMore = false;
        if (footer != null) footer.getView().setVisibility(GONE);
    }

    // SwipeRefreshLayout passes on the scroll its content did not take; going on down past the
    // end starts a load-more.
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed > 0 && loadMoreEnabled && !loadingMore && !swipe.isRefreshing() && onLoadMoreListener != null) {
            loadingMore = true;
            if (footer != null) footer.getView().setVisibility(VISIBLE);
            onLoadMoreListener.onLoadMore(this);
        }
    }
}
