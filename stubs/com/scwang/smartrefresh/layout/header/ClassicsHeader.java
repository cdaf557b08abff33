// Stand-in for the SmartRefreshLayout library (not served): a plain text header that reads
// "下拉刷新" when idle and "正在刷新..." while a refresh runs.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public static final String TEXT_IDLE = "下拉刷新";
    public static final String TEXT_REFRESHING = "正在刷新...";

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText(TEXT_IDLE);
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
    public void onActiveChanged(boolean refreshing) {
        // Only two texts are used here; the library header also shows release and finished states
        // and a last-update time.
        setText(refreshing ? TEXT_REFRESHING : TEXT_IDLE);
    }
}
