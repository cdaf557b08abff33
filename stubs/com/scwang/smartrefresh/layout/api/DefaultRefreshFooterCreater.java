// Stand-in for the SmartRefreshLayout library (not served): factory for the footer every
// SmartRefreshLayout gets (registered once with SmartRefreshLayout.setDefaultRefreshFooterCreater).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
