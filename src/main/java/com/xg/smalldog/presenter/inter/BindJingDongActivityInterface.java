package com.xg.smalldog.presenter.inter;

/**
 * Presenter contract of the older JD binding presenter (BindJingDongActivityInterfaceimp): load a
 * bound account, change its address, request the SMS code and upload/submit a binding.
 */
public interface BindJingDongActivityInterface {
    void getAccountInfo(String binding_id);

    void setModifyAddress(String shop_record_img, String province, String city, String region, String address,
                          String receive_mobile, String verify_code, String receive_name, String binding_id);

    void getBindCode(String mobile, String binding_id);

    void setPicToQiNiu(String[] imageUris, String type, String account_name, String consignee, String receive_mobile,
                       String province, String cityid, String region, String address, String verify_code,
                       String alipay_name, String sex, String birth, String reputation, String taoqi,
                       String taobao_order_sn, String binding_id, String is_order);
}
