/*
 * Callback with a wheel's old and new values when its selection changes.
 */
package com.xg.smalldog.wheelview;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
