package com.xg.smalldog.presenter.inter;

/**
 * Password change presenter: the SMS code, then the new login or withdrawal password.
 */
public interface AlertActivityInterface {
    void sendSms(String mobile, String type);

    void findPwd(String userName, String newPassWord, String smsCode, String type);
}
