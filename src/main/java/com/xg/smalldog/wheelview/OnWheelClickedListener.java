/*
 * Callback with the index of the wheel item that was clicked.
 */
package com.xg.smalldog.wheelview;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
