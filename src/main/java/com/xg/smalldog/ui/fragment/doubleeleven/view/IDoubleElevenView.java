/*
 * Callback that receives the initial data as a JSON string.
 */
package com.xg.smalldog.ui.fragment.doubleeleven.view;

public interface IDoubleElevenView {
    //初始化数据
    public void initSerVerDataResult(String data);

}
