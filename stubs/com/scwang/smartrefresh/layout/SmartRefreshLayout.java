// Stand-in for the SmartRefreshLayout library (not served): a vertical container that puts a
// header above and a footer below its content, keeps refresh / load-more state, and calls the
// listeners. A refresh starts with autoRefresh() or a downward drag when the content is at its
// top; loading more starts with autoLoadmore() or an upward drag when the content is at its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private RefreshHeader header;
    private RefreshFooter footer;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean enableLoadmore = true;

    private float downY;
    private boolean gestureDone;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
    }

    /** Adds the header (first child) and footer (last child), hidden until they are active. */
    private void ensureHeaderAndFooter() {
        if (header == null) {
            header = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : null;
            if (header == null) {
                header = new com.scwang.smartrefresh.layout.header.ClassicsHeader(getContext());
            }
            View v = header.getView();
            v.setVisibility(refreshing ? VISIBLE : GONE);
            addView(v, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.onActiveChanged(refreshing);
        }
        if (footer == null) {
            footer = sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : null;
            if (footer == null) {
                footer = new com.scwang.smartrefresh.layout.footer.ClassicsFooter(getContext());
            }
            View v = footer.getView();
            v.setVisibility(loading ? VISIBLE : GONE);
            addView(v, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.onActiveChanged(loading);
        }
        applyColors();
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        Resources res = getResources();
        for (int i = 0; i < colorIds.length; i++) {
            try {
                // A colour id that is not found becomes 0 here, whereas the library's colour
                // lookup lets Resources.NotFoundException escape.
                colors[i] = res.getColor(colorIds[i]);
            } catch (Resources.NotFoundException e) {
                colors[i] = 0;
            }
        }
        primaryColors = colors;
        applyColors();
    }

    private void applyColors() {
        if (primaryColors == null) {
            return;
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer != null) {
            footer.setPrimaryColors(primaryColors);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /**
     * Starts a refresh as if the user had pulled down: sets the refreshing state, shows the
     * header and calls the refresh listener. Returns false (and does nothing) while a refresh
     * or a load-more is already running.
     */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        ensureHeaderAndFooter();
        refreshing = true;
        // The header appears at once with no pull or spring animation, whereas the library slides
        // the header into view.
        header.getView().setVisibility(VISIBLE);
        header.onActiveChanged(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Starts loading more as if the user had pulled up at the end: sets the loading state, shows
     * the footer and calls the load-more listener. Returns false (and does nothing) when
     * load-more is disabled or a refresh or load-more is already running.
     */
    public boolean autoLoadmore() {
        if (!enableLoadmore || refreshing || loading) {
            return false;
        }
        ensureHeaderAndFooter();
        loading = true;
        footer.getView().setVisibility(VISIBLE);
        footer.onActiveChanged(true);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
        return true;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.onActiveChanged(false);
            // The header is hidden at once, whereas the library first shows a finished state and
            // then animates the header away.
            header.getView().setVisibility(GONE);
        }
    }

    @Override
    public void finishLoadmore() {
        loading = false;
        if (footer != null) {
            footer.onActiveChanged(false);
            footer.getView().setVisibility(GONE);
        }
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    // ---- drag gesture: a vertical drag of 60dp past the content's edge starts refresh/load ----

    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        return true;
    }

    private boolean handleDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                gestureDone = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (gestureDone) {
                    return true;
                }
                float dy = ev.getY() - downY;
                // A fixed 60dp counts here, and the refresh starts during the move itself; the
                // library drags the content with the finger and starts only when the finger is
                // released past the header's trigger height.
                float threshold = 60 * getResources().getDisplayMetrics().density;
                View content = contentView();
                if (dy > threshold && (content == null || !content.canScrollVertically(-1))) {
                    gestureDone = true;
                    autoRefresh();
                    return true;
                }
                if (dy < -threshold && (content == null || !content.canScrollVertically(1))) {
                    gestureDone = true;
                    autoLoadmore();
                    return true;
                }
                return false;
            default:
                return gestureDone;
        }
    }
}
