/*
 * Text-based wheel adapter: item count, item text by index and maximum length.
 */
package com.xg.smalldog.wheelview;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
	
}
