/*
 * Callbacks marking when a wheel starts and stops scrolling.
 */
package com.xg.smalldog.wheelview;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
