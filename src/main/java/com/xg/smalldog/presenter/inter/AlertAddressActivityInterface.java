package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the change-delivery-address screen: the SMS code, then the new address
 * of the order.
 */
public interface AlertAddressActivityInterface {
    void getCode(String mobile);

    void setCityToSerVer(String orderId, String mProvinceCode, String mCityCode, String mCountyCode, String inputDetailAddress, String shPerson, String phone, String inputCode);
}
