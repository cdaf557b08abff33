// Stand-in for the SmartRefreshLayout library (not served): what a load-more footer must offer
// to the container (its view, colours, and whether loading is running).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);

    void onActiveChanged(boolean loading);
}
