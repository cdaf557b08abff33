package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the wait between the two days of a pay-return task: the second-stage
 * window of the order, and the server clock the countdown runs from.
 */
public interface PayReturnProgressActivityInterface {
    void loadTime(String orderId);

    void queryServerTimeToCountDown();
}
