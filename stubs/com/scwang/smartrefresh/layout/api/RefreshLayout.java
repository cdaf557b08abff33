// Stand-in for the SmartRefreshLayout library (not served): the refresh-container interface
// handed to listeners and to the default header/footer creators.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resources: the first is the header/footer background, the second its text colour. */
    void setPrimaryColorsId(int... colorIds);

    /**
     * These return void here, whereas the library's RefreshLayout methods return the layout for
     * chaining.
     */
    void finishRefresh();

    void finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();

    void setEnableLoadmore(boolean enable);
}
