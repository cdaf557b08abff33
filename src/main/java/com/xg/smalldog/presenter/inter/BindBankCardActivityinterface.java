package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the old bank-card screen: branch list of a bank in a city, card
 * submission, the stored card, and the bank of a card number.
 */
public interface BindBankCardActivityinterface {
    void getZhinfo(String shortName, String province, String city);

    void setDataToserVer(String account_name, String account_card, String operate_type, String province, String city, String device_uuid, String bank_short_name);

    void getBindInfo();

    void getBankName(String cardno);
}
