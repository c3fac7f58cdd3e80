/*
 * Shows or hides children from one LoaderState. Each child is matched by id to the state it
 * belongs to, and any child without one of the three ids counts as content. The state starts as
 * Loading and is applied when inflation finishes and on every set, so a child added later keeps
 * its own visibility until the next set.
 */
package com.telvilia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.telvilia.R;

/**
 * 加载状态容器：子视图 id 为 loaderContainerLoadingView / loaderContainerEmptyView / loaderContainerErrorView
 * 的分别在 Loading / Empty / Error 时显示，其余子视图（内容）只在 Succeed 时显示。
 * Written in Java so that both {@code setLoaderState(x)} and {@code loaderState = x} work from Kotlin.
 */
public class LoaderContainerView extends FrameLayout {
    private LoaderState loaderState = LoaderState.Loading;

    public LoaderContainerView(Context context) {
        super(context);
    }

    public LoaderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoaderContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoaderState getLoaderState() {
        return loaderState;
    }

    public void setLoaderState(LoaderState state) {
        loaderState = state;
        applyLoaderState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyLoaderState();
    }

    private void applyLoaderState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LoaderState shownIn;
            int id = child.getId();
            if (id == R.id.loaderContainerLoadingView) shownIn = LoaderState.Loading;
            else if (id == R.id.loaderContainerEmptyView) shownIn = LoaderState.Empty;
            else if (id == R.id.loaderContainerErrorView) shownIn = LoaderState.Error;
            else shownIn = LoaderState.Succeed;
            // Example: in Empty, the empty view is VISIBLE while the loading, error and content
            // children are GONE and take no space. Several children sharing an id all follow it.
            child.setVisibility(shownIn == loaderState ? View.VISIBLE : View.GONE);
        }
    }
}
