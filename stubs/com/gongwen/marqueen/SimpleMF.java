// Stand-in for the Marqueen library (not served): a factory that shows each item as one line
// of text (item.toString()).
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleMF<E> extends MarqueeFactory<TextView, E> {

    public SimpleMF(Context context) {
        super(context);
    }

    @Override
    protected TextView makeItemView(E item) {
        TextView view = new TextView(mContext);
        view.setText(item == null ? "" : item.toString());
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }
}
