/*
 * Blocks user swiping by neither intercepting nor handling touches, while child views still get
 * them. setCurrentItem keeps working, so page changes come only from code.
 */
package com.xg.smalldog.ui.weigit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that the user cannot swipe: pages change only through setCurrentItem (the steps of
 * the new bank-card binding move on when a step succeeds).
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never steal touches from the page, so its own views keep working.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Swiping does nothing.
        return false;
    }
}
