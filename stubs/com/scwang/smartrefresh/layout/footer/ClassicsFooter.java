// Stand-in for the SmartRefreshLayout library (not served): a plain text footer that reads
// "上拉加载更多" when idle and "正在加载..." while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public static final String TEXT_IDLE = "上拉加载更多";
    public static final String TEXT_LOADING = "正在加载...";

    private float drawableSizeDp = 20;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText(TEXT_IDLE);
    }

    /** Size (dp) of the footer's progress mark; this text-only footer just keeps the value. */
    public ClassicsFooter setDrawableSize(float sizeDp) {
        drawableSizeDp = sizeDp;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }

    @Override
    public void onActiveChanged(boolean loading) {
        // Only two texts are used here; the library footer also shows release, finished and failed
        // states.
        setText(loading ? TEXT_LOADING : TEXT_IDLE);
    }
}
