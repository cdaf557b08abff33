// Stand-in for the FlycoTabLayout library (not served): a horizontal strip with one tab per
// CustomTabEntity (icon above title). Each tab is a clickable direct child; tapping it makes it
// current and calls onTabSelect, or onTabReselect if it was already current. setCurrentTab only
// changes the selection shown. showMsg puts a badge TextView (text = the number) on a tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    /**
     * The colours are fixed, and the AttributeSet is passed on to LinearLayout without reading any
     * tl_ attributes, whereas the library takes its text colours and its indicator from them.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#FF5A2D");
    private static final int COLOR_UNSELECTED = Color.parseColor("#666666");

    private final ArrayList<CustomTabEntity> entities = new ArrayList<>();
    private final ArrayList<FrameLayout> tabs = new ArrayList<>();
    private final ArrayList<ImageView> icons = new ArrayList<>();
    private final ArrayList<TextView> titles = new ArrayList<>();
    private final ArrayList<TextView> badges = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Replaces all tabs with one per entry; the current tab is kept if it still exists. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        removeAllViews();
        entities.clear();
        tabs.clear();
        icons.clear();
        titles.clear();
        badges.clear();
        // A null or empty list leaves an empty strip here, whereas the library's setTabData throws
        // an IllegalStateException.
        if (tabEntities != null) {
            entities.addAll(tabEntities);
        }
        for (int i = 0; i < entities.size(); i++) {
            addTab(i, entities.get(i));
        }
        if (currentTab >= entities.size()) {
            currentTab = 0;
        }
        updateSelection();
    }

    private void addTab(final int position, CustomTabEntity entity) {
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(getContext());
        column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));

        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        column.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tab.addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable round = new GradientDrawable();
        round.setColor(Color.RED);
        round.setCornerRadius(dp(8));
        badge.setBackground(round);
        badge.setMinWidth(dp(16));
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(20);
        tab.addView(badge, badgeParams);

        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabTapped(position);
            }
        };
        tab.setOnClickListener(click);
        title.setOnClickListener(click);
        icon.setOnClickListener(click);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        addView(tab, lp);
        tabs.add(tab);
        icons.add(icon);
        titles.add(title);
        badges.add(badge);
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
        for (int i = 0; i < entities.size(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = entities.get(i);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView icon = icons.get(i);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setImageDrawable(null);
                icon.setVisibility(GONE);
            }
            titles.get(i).setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            tabs.get(i).setSelected(selected);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the given tab as current; does not call the listener. */
    public void setCurrentTab(int position) {
        currentTab = position;
        updateSelection();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Shows num on the tab's badge; num of 0 or less hides the badge. */
    public void showMsg(int position, int num) {
        if (position < 0 || position >= badges.size()) {
            return;
        }
        TextView badge = badges.get(position);
        // A num of 0 or less hides the badge here, whereas the library shows a small dot for it,
        // and above 99 the library shows "99+" where this stub shows the full number.
        if (num > 0) {
            badge.setText(String.valueOf(num));
            badge.setVisibility(VISIBLE);
        } else {
            badge.setText("");
            badge.setVisibility(GONE);
        }
    }

    /** Moves the tab's badge: leftPadding dp sideways from its place, bottomPadding dp down from the top. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position < 0 || position >= badges.size()) {
            return;
        }
        TextView badge = badges.get(position);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) badge.getLayoutParams();
        lp.leftMargin = dp(20 + leftPadding);
        lp.topMargin = dp(bottomPadding);
        badge.setLayoutParams(lp);
    }
}
