/*
 * Declares the calls the buyer-account forms make on their presenter, with no behaviour of its
 * own. Every argument is a string or string array, so the screens pass form fields as text.
 * isOrder goes with the address change and the three submit calls, but not with the account
 * loaders or the code requests.
 */
package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the Taobao and JD buyer-account forms (BindTaoBaoAccountActivity,
 * BindJingDongAccountActivity): load a bound account, request the SMS code, upload the
 * screenshots and submit a new binding, a modified binding or only a new address.
 */
public interface BindTaoBaoActivityInterface {
    void getAccountInfo(String bindId);

    /**
     * Same bindId argument as getAccountInfo; the separate method is the entry point the JD form
     * uses.
     */
    void getJDAccountInfo(String bindId);

    void setModifyAddress(String img, String province, String city, String district, String address,
                          String mobile, String verifyCode, String receiveName, String bindId, String isOrder);

    void setBindJingDong(String[] img, String imgAccount, String userName, String consignee, String mobile,
                         String province, String city, String district, String address, String verifyCode,
                         String alipayName, String realName, String sex, String birth, String reputation,
                         String taoqi, String orderSn, String bindingId, String isOrder);

    /**
     * Takes exactly the same parameters as setBindJingDong, so the caller's choice of method is
     * the only thing that separates a modified binding from a new one.
     */
    void setMOdifyBindJingDong(String[] img, String imgAccount, String userName, String consignee, String mobile,
                               String province, String city, String district, String address, String verifyCode,
                               String alipayName, String realName, String sex, String birth, String reputation,
                               String taoqi, String orderSn, String bindingId, String isOrder);

    void getBindCode(String phone, String bindId);

    /**
     * Same phone and bindId as getBindCode, kept separate for the JD form.
     */
    void getBindCodeJingDong(String phone, String bindId);

    /**
     * Same parameter list as setBindJingDong except that it has no realName.
     */
    void setPicToQiNiu(String[] img, String imgAccount, String userName, String consignee, String mobile,
                       String province, String city, String district, String address, String verifyCode,
                       String alipayName, String sex, String birth, String reputation, String taoqi,
                       String orderSn, String bindingId, String isOrder);
}
