/*
 * Wheel adapter backed by an array, showing each element as black text.
 */
package com.xg.smalldog.wheelview;

import android.content.Context;
import android.graphics.Color;

import com.xg.smalldog.utils.DensityUtil;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private T items[];

	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		setTextColor(Color.BLACK);
		// Text size is 5 sp converted to pixels for this screen.
		setTextSize(DensityUtil.sp2px(context, 5));
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		// Indices outside the array yield null instead of throwing; CharSequence elements are
		// returned as they are and others go through toString.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				return (CharSequence) item; 
			}
			return item.toString(); 
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

}
