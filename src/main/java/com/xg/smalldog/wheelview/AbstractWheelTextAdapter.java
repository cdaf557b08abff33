/*
 * Builds the wheel's item views as centred single-line TextViews, reusing views it is handed. It
 * keeps the colour and size settings and reapplies them to every view it returns. It also holds
 * the DataSetObservers a WheelView registers. Subclasses call the notify methods when their data
 * changes, so every wheel showing the adapter rebuilds its items.
 */
package com.xg.smalldog.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wheel's text adapters: each item is a plain centred TextView showing
 * getItemText(index); subclasses give the texts and the count. The text size is in sp.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** Default text colour and size (sp). */
    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int DEFAULT_TEXT_SIZE = 18;

    /**
     * Used to create the TextViews and to read display metrics for the padding.
     */
    protected Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    /**
     * Created on the first registration, so an adapter no wheel ever shows allocates no list.
     */
    private List<DataSetObserver> observers;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** The text of the item at index, or null when there is none. */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null. WheelView then asks getEmptyItem for a blank filler
        // instead.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A TextView handed back by the wheel is reused. Any other kind of view is ignored and a
        // new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
        CharSequence text = getItemText(index);
        // A null text becomes an empty string, so a reused view never keeps the previous item's
        // text.
        view.setText(text == null ? "" : text);
        // Colour and size are applied on every call, so changes made after views were created
        // still reach recycled ones.
        configureTextView(view);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Blank fillers above and below the data use the same view and styling, so they take the
        // same height as real items and keep the wheel aligned.
        TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
        view.setText("");
        configureTextView(view);
        return view;
    }

    private TextView createTextView() {
        TextView view = new TextView(context);
        // Full width so the centred text sits in the middle of the wheel.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 6dp of padding on all sides, converted to pixels. It adds to the item height that
        // WheelView measures.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        // One line, cut with an ellipsis at the end, so long texts never make an item taller than
        // the others.
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    /** Applies the colour and size; called for every item handed out. */
    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Lazy creation; unregistering before any registration is a no-op.
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /** Tells the wheels showing this adapter that the items changed. */
    protected void notifyDataChangedEvent() {
        if (observers != null) {
            // Callbacks run over a copy, so an observer may unregister itself while being
            // notified.
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }
    }

    /** Tells the wheels showing this adapter that the items are no longer valid. */
    protected void notifyDataInvalidatedEvent() {
        if (observers != null) {
            // Iterates a copy for the same reason as notifyDataChangedEvent.
            for (DataSetObserver observer : new ArrayList<>(observers)) {
                observer.onInvalidated();
            }
        }
    }
}
