package com.xg.smalldog.presenter.inter;

/**
 * Login screen presenter: password and SMS-code login, the SMS code itself, and whether
 * registration is open.
 */
public interface LoginActivityInterface {
    void checkRegister();

    void sendMsm(String phone);

    void Login(String phone, String pwd);

    void LoginSms(String phone, String code);
}
