// Stand-in for the SmartRefreshLayout library (not served): what a refresh header must offer
// to the container (its view, colours, and whether a refresh is running).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    void onActiveChanged(boolean refreshing);
}
