/*
 * Draws a vertical list of adapter views with one item centred between two lines, and turns drags,
 * flings and taps into moves of that item. Scrolling is tracked as a current index plus a pixel
 * offset. doScroll folds whole item heights of offset into index changes and clamps at both ends.
 * justify then animates the remaining offset to the nearest item. Animations run through a
 * Scroller stepped by a posted Runnable. The item views live in an unattached LinearLayout,
 * rebuilt by buildItems and drawn by hand in onDraw. Scroll start and end, index changes and taps
 * are reported to their listener lists.
 */
package com.xg.smalldog.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A vertical picker wheel: shows getVisibleItems() items of a WheelViewAdapter around the
 * current one, which sits in the middle between two lines. Dragging and flinging scroll it (the
 * item nearest the middle becomes current when it stops); tapping an item scrolls to it.
 * Every change of the current item, from a scroll or from setCurrentItem, goes to the
 * OnWheelChangedListeners; taps go to OnWheelClickedListeners, scroll start/end to
 * OnWheelScrollListeners. Not cyclic.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Duration in milliseconds of the snap and programmatic scroll animations; flings take their
     * own duration from the Scroller.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * Snap distances below this many pixels are not animated; scrolling simply finishes.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * The height of one item in pixels, taken from the first measured item view. All items are
     * placed as if they share this height.
     */
    private int itemHeight = 0;

    /** Pixels the items are moved down from their rest position (negative: up). */
    private int scrollingOffset;
    /**
     * True from the first drag or fling until the wheel has settled. The scroll listeners are told
     * on each change of this flag.
     */
    private boolean isScrollingPerformed;

    /** Holds the item views of the drawn range; measured and drawn by hand, never attached. */
    private final LinearLayout itemsLayout;
    /**
     * firstItem and lastItem are the index range currently held in itemsLayout. They start at
     * MIN_VALUE so the first buildItems never matches the cache.
     */
    private int firstItem = Integer.MIN_VALUE;
    private int lastItem = Integer.MIN_VALUE;
    /**
     * When true, the next buildItems rebuilds the views even if the range and width are unchanged.
     */
    private boolean itemsInvalid = true;
    /**
     * Views taken out of itemsLayout on a rebuild are kept here for reuse as convertView. Data
     * views and blank fillers have separate pools.
     */
    private final List<View> recycledItems = new LinkedList<>();
    private final List<View> recycledEmptyItems = new LinkedList<>();

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * The Scroller's y at the last step; each step scrolls by the difference from it.
     */
    private int lastScrollY;
    /**
     * True while a snap or programmatic scroll (startScroll) is animating, as opposed to a fling.
     * When it ends, scrolling finishes instead of snapping again.
     */
    private boolean justifying;

    private final Paint linePaint;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Any change in the adapter's data marks the item views stale and redraws the wheel.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long-press is off, so a finger held still without moving cannot be taken as a long
        // press.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
        // Clickable so the view keeps receiving the touch stream, and so counts as a clickable
        // view for accessibility.
        setClickable(true);
    }

    // ------------------------------------------------------------------ public API

    public int getVisibleItems() {
        return visibleItems;
    }

    /** Number of items shown; the wheel asks for this many item heights when wrap_content. */
    public void setVisibleItems(int count) {
        // Values below 1 become 1. A new count changes both the built range and the wrap_content
        // height, hence the relayout.
        visibleItems = Math.max(1, count);
        invalidateWheel();
        requestLayout();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Shows the given items. The current index is kept, only clipped into the new range (no
     * change event for the clipping); callers set the index they want afterwards.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            // Stops the old adapter from redrawing this wheel.
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Any running animation is cancelled and the offset reset before the item count changes
        // under it.
        stopScrolling();
        int count = getItemsCount();
        if (currentItem >= count) {
            // With an empty adapter this gives 0.
            currentItem = Math.max(0, count - 1);
        }
        // Views from the old adapter must not be passed as convertView to the new one, so both
        // pools and the layout are emptied.
        recycledItems.clear();
        recycledEmptyItems.clear();
        itemsLayout.removeAllViews();
        invalidateWheel();
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects the item at index (clipped into range) without animation. */
    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Selects the item at index (clipped into range); animated scrolls there, otherwise jumps.
     * A changed index is reported to the changing listeners.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        // With no items, nothing is selected or reported.
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        // Animation needs a known item height. Before the first measure, even an animated call
        // jumps.
        if (animated && itemHeight > 0) {
            // Pixels to move so the target lands in the middle, counting any offset left from a
            // drag. For example, current 2, target 5, height 100 and offset 0 give -300, which
            // moves the items up three heights. Change events then arrive one step at a time from
            // doScroll.
            int distance = (currentItem - index) * itemHeight - scrollingOffset;
            if (distance != 0) {
                startScroll(distance);
            }
            return;
        }
        // A jump cancels any running scroll and drops the offset, so the new item is drawn exactly
        // centred.
        stopScrolling();
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Each notify method iterates a copy, so a listener may add or remove listeners while
        // being called.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
            listener.onItemClicked(this, item);
        }
    }

    /** Rebuilds the item views on the next layout/draw (after an adapter data change). */
    public void invalidateWheel() {
        itemsInvalid = true;
        invalidate();
    }

    // ------------------------------------------------------------------ items

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Fills itemsLayout with the views of [first, last] around the current item (empty views
     * outside the data) and measures it for the given width (0: natural width).
     */
    private void buildItems(int width) {
        // Builds two items more than half the visible count on each side. With 5 visible items the
        // range is current-4 to current+4, nine views, so items scrolled partly into view already
        // exist.
        int half = visibleItems / 2 + 2;
        int first = currentItem - half;
        int last = currentItem + half;
        // Nothing is rebuilt when the range, the data and the measured width are all unchanged.
        if (!itemsInvalid && first == firstItem && last == lastItem
                && itemsLayout.getMeasuredWidth() == width) {
            return;
        }
        int count = getItemsCount();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            Object tag = child.getTag();
            // The tag marks blank fillers with TRUE, so each old view goes back to the pool it
            // came from.
            if (Boolean.TRUE.equals(tag)) {
                recycledEmptyItems.add(child);
            } else {
                recycledItems.add(child);
            }
        }
        itemsLayout.removeAllViews();
        if (viewAdapter != null) {
            for (int index = first; index <= last; index++) {
                View view = null;
                // Indexes outside the data, or an adapter that returns null for one, get a blank
                // filler so the rows stay aligned.
                if (index >= 0 && index < count) {
                    view = viewAdapter.getItem(index, pop(recycledItems), itemsLayout);
                    if (view != null) {
                        view.setTag(Boolean.FALSE);
                    }
                }
                if (view == null) {
                    view = viewAdapter.getEmptyItem(pop(recycledEmptyItems), itemsLayout);
                    if (view != null) {
                        view.setTag(Boolean.TRUE);
                    }
                }
                // A null from getEmptyItem leaves that slot out, which shifts the rows after it.
                if (view != null) {
                    itemsLayout.addView(view, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        // The range is recorded even when no views were added, so the cache check works next time.
        firstItem = first;
        lastItem = last;
        itemsInvalid = false;
        // A width of 0 (not known yet) lets the items take their natural width.
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Height is unconstrained so every item takes its natural height. The layout is then
        // placed at 0,0 and drawn by translating the canvas.
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            int h = itemsLayout.getChildAt(0).getMeasuredHeight();
            // A zero-height first item keeps the previous height instead of zeroing it, so later
            // divisions by the item height stay safe.
            if (h > 0) {
                itemHeight = h;
            }
        }
    }

    private static View pop(List<View> list) {
        // Takes the oldest recycled view, or null when the pool is empty, in which case the
        // adapter creates a new one.
        return list.isEmpty() ? null : list.remove(0);
    }

    private int getItemHeight() {
        // The 36dp fallback is stored, and later replaced when buildItems measures a positive
        // height.
        if (itemHeight <= 0) {
            // Before any item was measured: a text line's height as a fallback.
            itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                    getResources().getDisplayMetrics());
        }
        return itemHeight;
    }

    // ------------------------------------------------------------------ measure / draw

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Items are built at the exact width when the parent fixes it, otherwise at their natural
        // width so it can serve as the wanted width.
        int buildWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : 0;
        // Forces a rebuild, since the width or the visible count may have changed since the last
        // build.
        itemsInvalid = true;
        buildItems(buildWidth);

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Without an exact width, the wheel wants the widest item plus padding, capped by the
            // AT_MOST size.
            int wanted = Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth())
                    + getPaddingLeft() + getPaddingRight();
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(wanted, widthSize) : wanted;
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Wrap height is one item height per visible item plus padding. For example, 5 items
            // of 100px with no padding need 500px.
            int wanted = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, heightSize) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After a resize the next draw rebuilds the items for the new width.
        itemsInvalid = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Items are built at the content width inside the padding.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        buildItems(width);
        int h = getItemHeight();
        // Top of the middle band. For example, height 500 and item height 100 give 200.
        int centerTop = (getHeight() - h) / 2;

        canvas.save();
        // Clipping to the padded area keeps the extra items, which reach past the view's bounds,
        // from drawing outside it.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // The built range starts half items above the current one, so the canvas is shifted up by
        // that many heights, then down by the scroll offset. With half 4, height 100 and centerTop
        // 200, top is -200 plus the offset, and the current item lands at 200 plus the offset.
        int top = centerTop - (currentItem - firstItem) * h + scrollingOffset;
        canvas.translate(getPaddingLeft(), top);
        itemsLayout.draw(canvas);
        canvas.restore();

        // The selection band: a line above and one below the middle item.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    // ------------------------------------------------------------------ touch / scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled or empty wheels consume the touch without scrolling, so it does not reach the
        // views below.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once the finger moves, the parent may no longer steal the gesture, so the wheel
            // keeps scrolling inside a scrolling container.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The detector runs first. A fling it starts on this ACTION_UP makes the Scroller
        // unfinished, so the check below does not snap over the fling.
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A drag released without a fling, or a held wheel released, snaps here to the nearest
        // item.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && isScrollingPerformed && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Touching a moving wheel stops it where it is. isScrollingPerformed stays
                    // true, so the following release snaps it.
                    if (isScrollingPerformed) {
                        scroller.forceFinished(true);
                        removeCallbacks(scrollStep);
                        justifying = false;
                    }
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    startScrolling();
                    // The detector reports finger travel with the opposite sign, so it is negated:
                    // moving the finger down makes the offset positive, which brings earlier items
                    // into the middle.
                    doScroll((int) -distanceY);
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    startScrolling();
                    // Each fling starts from y 0, with step deltas measured from lastScrollY.
                    lastScrollY = 0;
                    justifying = false;
                    // The limits are large, so a fling is stopped at the ends by doScroll's clamp
                    // and stopFling, not by the Scroller.
                    scroller.fling(0, 0, 0, (int) velocityY, 0, 0,
                            -0x7FFFFFF, 0x7FFFFFF);
                    post(scrollStep);
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // A tap during scrolling only stops the wheel, which onDown already did. It
                    // selects nothing.
                    if (isScrollingPerformed) {
                        return true;
                    }
                    int h = getItemHeight();
                    float fromCenter = e.getY() - getHeight() / 2f;
                    // Rounds the tap's distance from the middle to whole items. For example,
                    // height 500, item height 100 and y 420 give 1.7, so the item two below the
                    // current one.
                    int shift = Math.round(fromCenter / h);
                    int item = currentItem + shift;
                    if (item >= 0 && item < getItemsCount()) {
                        // Click listeners hear about the tap before the scroll to that item
                        // starts. Taps on the current item only notify.
                        notifyClickListenersAboutClick(item);
                        if (item != currentItem) {
                            setCurrentItem(item, true);
                        }
                    }
                    return true;
                }
            };

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // Advances the animation to the current frame time. more is false once it has ended.
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // Keeps stepping once per frame until the Scroller is done.
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (justifying) {
                justifying = false;
                finishScrolling();
            } else {
                justify();
            }
        }
    };

    private void startScrolling() {
        // The start listeners are told only once per scroll, however many drags or flings it
        // contains.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    /** Animated move by distance pixels (positive: items move down, towards earlier ones). */
    private void startScroll(int distance) {
        startScrolling();
        // Cancels any fling or earlier animation so two animations never feed doScroll at once.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        lastScrollY = 0;
        // Marks this as a snap, so the step runnable finishes scrolling when it ends instead of
        // snapping again.
        justifying = true;
        scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        post(scrollStep);
    }

    /** Moves the items by delta pixels, turning whole item heights into index changes. */
    private void doScroll(int delta) {
        int h = getItemHeight();
        int count = getItemsCount();
        // With no items there is nothing to move, and the offset stays unchanged.
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero. With height 100, current 5 and offset 250, steps
        // is 2, the current item becomes 3 and the offset left is 50.
        int steps = scrollingOffset / h;
        int pos = currentItem - steps;
        // The index is clamped, and only the steps actually taken are removed from the offset. For
        // example, current 1 and offset 350 give pos 0 and a remaining offset of 250, which is
        // then capped below.
        if (pos < 0) {
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        int offset = scrollingOffset - steps * h;
        // Listeners hear each index change as it happens during the scroll, one report per
        // doScroll call.
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        // At either end the items may be pulled at most one item height past the edge.
        if (currentItem == 0 && offset > h) {
            offset = h;
            stopFling();
        } else if (currentItem == count - 1 && offset < -h) {
            offset = -h;
            stopFling();
        }
        scrollingOffset = offset;
        invalidate();
    }

    private void stopFling() {
        // Only a fling is stopped. A snap animation, such as the bounce back from an overscroll,
        // is left to run to its end.
        if (!justifying && !scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }

    /** Snaps to the item nearest the middle (never past either end). */
    private void justify() {
        int h = getItemHeight();
        int offset = scrollingOffset;
        int target = 0;
        // A positive offset over half a height snaps to the previous item by animating to exactly
        // one height, which doScroll turns into one step and offset 0. For example, height 100,
        // offset 60 and current 3 move 40 pixels and end on item 2.
        if (offset > h / 2 && currentItem > 0) {
            target = h;
        } else if (offset < -h / 2 && currentItem < getItemsCount() - 1) {
            target = -h;
        }
        int distance = target - offset;
        // A remaining distance of 0 needs no animation, and scrolling ends at once.
        if (Math.abs(distance) >= MIN_DELTA_FOR_SCROLLING) {
            startScroll(distance);
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    private void finishScrolling() {
        // Runs only while a scroll is active, so the end listeners are never told twice. The
        // offset is reset to an exact 0.
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            scrollingOffset = 0;
            invalidate();
            notifyScrollingListenersAboutEnd();
        }
    }

    private void stopScrolling() {
        // Unlike finishScrolling, this cancels any animation and pending step first, and it resets
        // the offset even when no scroll was active.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        justifying = false;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
        scrollingOffset = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending step is dropped so it does not run against a detached view.
        removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }
}
