/*
 * A MarqueeView subclass that adds no behavior of its own and only passes both constructors'
 * arguments to the library base class.
 */
package com.xg.pickup.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.gongwen.marqueen.MarqueeView;

public class MyImageMarqueeView extends MarqueeView {


    public MyImageMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageMarqueeView(Context context) {
        super(context);
    }

}
