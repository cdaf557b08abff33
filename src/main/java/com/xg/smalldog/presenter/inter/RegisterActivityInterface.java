/*
 * The calls run in screen order: getCode sends the telephone number first, then setRegister sends
 * the whole form, including the received code.
 */
package com.xg.smalldog.presenter.inter;

/**
 * Registration presenter: the SMS code, then the new account.
 */
public interface RegisterActivityInterface {
    void getCode(String telephone);

    /**
     * @param vialCode the invite code, "" when none is required
     */
    void setRegister(String mobile, String qq, String msmCode, String psw, String vialCode);
}
