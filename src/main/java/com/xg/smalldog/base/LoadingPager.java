/*
 * Shows exactly one of its children according to a single state value. The loading, error and
 * empty views are built and added in the constructor. The success view is added on top when it is
 * first created. show() moves to loading and calls onLoad; the page answers through setState,
 * which records the state and calls updateViews to toggle visibility. The success view is created
 * at most once, so later loads reuse it and only its visibility changes.
 */
package com.xg.smalldog.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Page-state container of every screen: a loading, an error and an empty view, and the success
 * view, which is created the first time the page reports success. Tapping the error view loads
 * again.
 */
public abstract class LoadingPager extends FrameLayout {

    public enum LoadResult {
        success, error, empty
    }

    /**
     * Idle means show() was never called; it displays like loading but lets isIdle tell the two
     * apart.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_EMPTY = 3;
    private static final int STATE_SUCCESS = 4;

    private int state = STATE_IDLE;
    private final View loadingView;
    private final View errorView;
    private final View emptyView;
    /**
     * Stays null until a success whose createSuccessView returns a view.
     */
    private View successView;

    public LoadingPager(Context context) {
        super(context);
        loadingView = createLoadingView(context);
        errorView = createTextView(context, "加载失败，点击重试");
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying goes through show(), so the loading view appears and onLoad runs again.
                show();
            }
        });
        emptyView = createTextView(context, "暂无数据");
        addView(loadingView);
        addView(errorView);
        addView(emptyView);
        // The initial state is idle, so only the loading view is visible until the page reports.
        updateViews();
    }

    private static View createLoadingView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        layout.addView(text);
        // LayoutParams here resolve to FrameLayout's, making the view fill the pager.
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static View createTextView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Shows the loading view and asks the page for its data. */
    public void show() {
        state = STATE_LOADING;
        // The loading view is made visible before onLoad, so a page that calls setState
        // synchronously inside onLoad still ends in the state it reports.
        updateViews();
        onLoad();
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    /** The page's answer: success creates the success view once and shows it. */
    public void setState(LoadResult result) {
        switch (result) {
            case success:
                state = STATE_SUCCESS;
                // Creation happens only while successView is null. If createSuccessView returns
                // null (layout 0), the field stays null and the next success asks again.
                if (successView == null) {
                    successView = createSuccessView();
                    if (successView != null) {
                        // A view that already has a parent is not added again, since adding it
                        // would fail.
                        if (successView.getParent() == null) {
                            addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                        }
                        // Visibility is updated before the hook, so onSuccessViewCreated sees the
                        // view shown and the state as success.
                        updateViews();
                        onSuccessViewCreated();
                    }
                }
                break;
            case error:
                state = STATE_ERROR;
                break;
            case empty:
                state = STATE_EMPTY;
                break;
        }
        // Error and empty only toggle visibility. A later success with an existing view simply
        // shows it again without any new inflation or hook call.
        updateViews();
    }

    private void updateViews() {
        // For example, with state STATE_ERROR only errorView is visible, and the success view, if
        // any, is gone.
        loadingView.setVisibility(state == STATE_LOADING || state == STATE_IDLE ? VISIBLE : GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        if (successView != null) {
            successView.setVisibility(state == STATE_SUCCESS ? VISIBLE : GONE);
        }
    }

    /** Inflates the page's own layout; null when the page has none. */
    protected abstract View createSuccessView();

    /** Runs once, right after the success view has been added. */
    protected abstract void onSuccessViewCreated();

    /** Starts loading the page's data. */
    protected abstract void onLoad();
}
