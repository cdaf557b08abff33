package com.xg.smalldog.presenter.inter;

import java.util.List;

/**
 * Presenter contract of the receive-goods-and-review screen: load the review requirements, then
 * upload the screenshots and submit the review.
 */
public interface GetGoodsAndGoodCommentActivityinter {
    void loadData(String orderid);

    void setDateToSerVer(String[] fileImage, String orderid, List<byte[]> images);
}
