// Stand-in for the Marqueen library (not served): turns a list of items into one view per item
// for a MarqueeView. Clicking an item view calls the OnItemClickListener with that item's holder
// (view, data, position). The listener may be set before or after setData.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<V extends View, E> {

    public static class ViewHolder<V extends View, E> {
        public V view;
        public E data;
        public int position;

        public ViewHolder(V view, E data, int position) {
            this.view = view;
            this.data = data;
            this.position = position;
        }
    }

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(ViewHolder<V, E> holder);
    }

    protected final Context mContext;
    private final List<E> items = new ArrayList<>();
    private final List<V> views = new ArrayList<>();
    private OnItemClickListener<V, E> clickListener;
    private MarqueeView host;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    /** Builds the view that shows one item. */
    protected abstract V makeItemView(E item);

    public void setData(List<E> data) {
        items.clear();
        views.clear();
        if (data != null) {
            items.addAll(data);
        }
        for (int i = 0; i < items.size(); i++) {
            E item = items.get(i);
            V view = makeItemView(item);
            final ViewHolder<V, E> holder = new ViewHolder<>(view, item, i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClickListener(holder);
                    }
                }
            });
            views.add(view);
        }
        if (host != null) {
            host.reloadViews();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<V, E> listener) {
        clickListener = listener;
    }

    List<V> getItemViews() {
        return views;
    }

    void attachTo(MarqueeView view) {
        host = view;
    }
}
