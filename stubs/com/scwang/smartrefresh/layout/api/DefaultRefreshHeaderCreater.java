// Stand-in for the SmartRefreshLayout library (not served): factory for the header every
// SmartRefreshLayout gets (registered once with SmartRefreshLayout.setDefaultRefreshHeaderCreater).
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
