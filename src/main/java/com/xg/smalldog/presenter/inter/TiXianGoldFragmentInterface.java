/*
 * initData comes first; setDataToSerVer then passes the amount as a String, not a number, together
 * with the password.
 */
package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the gold (points) withdrawal page: load the summary, then withdraw an
 * amount of points with the withdrawal password.
 */
public interface TiXianGoldFragmentInterface {
    void initData();

    void setDataToSerVer(String gold, String psw);
}
