package com.xg.smalldog.presenter.inter;

/**
 * Presenter of FindTaskFragment: the user's orders of one status, confirming an order finished,
 * and the browse-task (traffic) orders.
 */
public interface FindTaskFragmentInterface {
    void getOrder(int page, String order_status);

    void orderComplete(String order_id);

    void getTrafficBatch(int page);
}
