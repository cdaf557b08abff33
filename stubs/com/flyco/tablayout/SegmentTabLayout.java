// Stand-in for the FlycoTabLayout library (not served): a row of text segments. Each segment
// is a clickable TextView child; tapping one makes it current and calls onTabSelect, or
// onTabReselect if it was already current. setCurrentTab only changes the selection shown.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {
    /**
     * The colours are fixed here, whereas the library's segments take them from tl_ attributes and
     * draw a sliding indicator.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#FF5A2D");

    private OnTabSelectListener listener;
    private int currentTab;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the segments with one per title; the current index is kept if it still exists. */
    public void setTabData(String[] titles) {
        removeAllViews();
        // Null or empty titles give no segments here, whereas the library's setTabData throws an
        // IllegalStateException.
        int count = titles == null ? 0 : titles.length;
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView segment = new TextView(getContext());
            segment.setText(titles[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(pad, pad, pad, pad);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabTapped(position);
                }
            });
            addView(segment, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= count) {
            currentTab = 0;
        }
        updateSelection();
    }

    private void onTabTapped(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        currentTab = position;
        updateSelection();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            segment.setSelected(selected);
            segment.setBackgroundColor(selected ? COLOR_SELECTED : Color.WHITE);
            segment.setTextColor(selected ? Color.WHITE : COLOR_SELECTED);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the given segment as current; does not call the listener. */
    public void setCurrentTab(int position) {
        currentTab = position;
        updateSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
