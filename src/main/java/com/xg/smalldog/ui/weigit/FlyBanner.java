/*
 * Keeps the URLs in mImageUrls, which both the pager adapter and the auto-advance runnable read. A
 * row of dots is rebuilt in setImagesUrl and recoloured on every page selection. Auto-advance is
 * one mNextPage runnable on a main-thread Handler that reposts itself. restartFlipping is the only
 * place that starts it, and only when the view is attached, no finger is down and there are at
 * least two images. Touch-down and detach remove the pending post, while touch-up and attach call
 * restartFlipping again, so at most one post is ever pending.
 */
package com.xg.smalldog.ui.weigit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.xg.smalldog.R;
import com.xg.smalldog.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel of the coupon mall's main page: one page per image URL (loaded with Picasso),
 * dots at the bottom, and with more than one image it moves to the next page every few seconds
 * (wrapping to the first) while it is on screen and not being touched.
 */
public class FlyBanner extends FrameLayout {

    private static final long INTERVAL = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mPointLayout;
    private final List<String> mImageUrls = new ArrayList<>();
    /**
     * Uses the main looper, so page changes from mNextPage run on the UI thread that owns the
     * ViewPager.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Both flags gate restartFlipping. mAttached follows window attach and detach, and mTouching
     * is true from a down event until its up or cancel.
     */
    private boolean mAttached;
    private boolean mTouching;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mImageUrls.size() > 1) {
                // Example with 3 images: from page 2, next is (2+1)%3 = 0. That move is made
                // without animation, so the pager jumps back instead of scrolling across every
                // page; 0 to 1 and 1 to 2 animate.
                int next = (mViewPager.getCurrentItem() + 1) % mImageUrls.size();
                mViewPager.setCurrentItem(next, next != 0);
                // Reposting keeps the flipping going every INTERVAL ms. If the list has shrunk to
                // one image, the chain stops at the size check above.
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new BannerAdapter());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPointLayout = new LinearLayout(context);
        mPointLayout.setOrientation(LinearLayout.HORIZONTAL);
        mPointLayout.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 6);
        mPointLayout.setPadding(padding, padding, padding, padding);
        addView(mPointLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    /** Shows these images (replacing the previous ones) from the first, and restarts the flipping. */
    public void setImagesUrl(ArrayList<String> urls) {
        mImageUrls.clear();
        if (urls != null) {
            mImageUrls.addAll(urls);
        }
        // Notified before setCurrentItem, so the pager knows the new count before moving to page
        // 0. Because getItemPosition returns POSITION_NONE, every page is rebuilt.
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);

        mPointLayout.removeAllViews();
        // One image, or none, gets no dots. Through restartFlipping it also gets no flipping.
        if (mImageUrls.size() > 1) {
            int size = DensityUtil.dip2px(getContext(), 6);
            int margin = DensityUtil.dip2px(getContext(), 3);
            for (int i = 0; i < mImageUrls.size(); i++) {
                View point = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(margin, 0, margin, 0);
                mPointLayout.addView(point, lp);
            }
        }
        // Called directly so the new dots are coloured even when setCurrentItem(0) selected no new
        // page.
        updatePoints(0);
        restartFlipping();
    }

    private void updatePoints(int selected) {
        for (int i = 0; i < mPointLayout.getChildCount(); i++) {
            // A fresh drawable is made for each dot on every update. The selected dot is opaque
            // white and the others are half-transparent white.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            mPointLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void restartFlipping() {
        // Removing first keeps a single pending post, however often this is called.
        mHandler.removeCallbacks(mNextPage);
        if (mAttached && !mTouching && mImageUrls.size() > 1) {
            mHandler.postDelayed(mNextPage, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // This runs before the ViewPager gets the event. Flipping therefore pauses while a finger
        // is down, swipes included, and resumes INTERVAL ms after the finger lifts.
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
            mHandler.removeCallbacks(mNextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            restartFlipping();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        restartFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so no runnable stays posted for a view that has left the window.
        // Reattaching restarts it.
        mAttached = false;
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    /** One ImageView per URL; protocol-relative URLs ("//host/…") get "https:" in front. */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.pickup_placeholder);
            String url = mImageUrls.get(position);
            if (!TextUtils.isEmpty(url)) {
                // A protocol-relative URL gets a scheme before it is handed to Picasso. An empty
                // URL leaves only the placeholder image.
                if (url.startsWith("//")) {
                    url = "https:" + url;
                }
                Picasso.with(container.getContext()).load(url)
                        .placeholder(R.drawable.pickup_placeholder).into(imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuild every page when the URLs change.
            return POSITION_NONE;
        }
    }
}
