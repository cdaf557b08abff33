/*
 * A single void call with no arguments; the order list cannot come back as a return value.
 */
package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the order picker for a principal withdrawal: load the withdrawable
 * orders.
 */
public interface TixianDesCriptionActivityInterface {
    void getListForTiXian();
}
