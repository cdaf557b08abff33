/*
 * setGolodToServer takes the plan's length in months as the int pay_time.
 */
package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the VIP screen: load the plans, then buy one with points for its number
 * of months.
 */
public interface VipActivityInterface {
    void getData();

    void setGolodToServer(int pay_time);
}
