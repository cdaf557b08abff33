package com.xg.smalldog.bean;

import java.util.List;

public class TaobaoInfo {
    private String accountName;
    private String account_img;
    private String account_status;
    private String address;
    private String alipay_img;
    private String binding_id;
    private String birth;
    private String city;
    private String phoneNumber;
    private String plat_name;
    private String province;
    private String receiverName;
    private String region;
    private String reputation;


    private String jd_baitiao_img;
    private String jd_realname_img;

    public String getJd_baitiao_img() {
        return jd_baitiao_img;
    }

    public void setJd_baitiao_img(String jd_baitiao_img) {
        this.jd_baitiao_img = jd_baitiao_img;
    }

    public String getJd_realname_img() {
        return jd_realname_img;
    }

    public void setJd_realname_img(String jd_realname_img) {
        this.jd_realname_img = jd_realname_img;
    }

    public TaobaoInfo(List<String> unCheckReason) {
        this.unCheckReason = unCheckReason;
    }

    public void setUnCheckReason(List<String> unCheckReason) {
        this.unCheckReason = unCheckReason;
    }

    public String getNotPassedReason() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < unCheckReason.size(); i++) {
            stringBuilder.append((i + 1) + ")" + unCheckReason.get(i) + "\n");
        }

        return stringBuilder.toString();
    }

    private List<String> unCheckReason;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccount_img() {
        return account_img;
    }

    public void setAccount_img(String account_img) {
        this.account_img = account_img;
    }

    public String getAccount_status() {
        return account_status;
    }

    public void setAccount_status(String account_status) {
        this.account_status = account_status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlipay_img() {
        return alipay_img;
    }

    public void setAlipay_img(String alipay_img) {
        this.alipay_img = alipay_img;
    }

    public String getBinding_id() {
        return binding_id;
    }

    public void setBinding_id(String binding_id) {
        this.binding_id = binding_id;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getReputation() {
        return reputation;
    }

    public void setReputation(String reputation) {
        this.reputation = reputation;
    }

    public String getReputation_img() {
        return reputation_img;
    }

    public void setReputation_img(String reputation_img) {
        this.reputation_img = reputation_img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex_img_url() {
        return sex_img_url;
    }

    public void setSex_img_url(String sex_img_url) {
        this.sex_img_url = sex_img_url;
    }

    public String getShop_record_img() {
        return shop_record_img;
    }

    public void setShop_record_img(String shop_record_img) {
        this.shop_record_img = shop_record_img;
    }

    public String getTaobao_order_sn() {
        return taobao_order_sn;
    }

    public void setTaobao_order_sn(String taobao_order_sn) {
        this.taobao_order_sn = taobao_order_sn;
    }

    public String getTaoqi() {
        return taoqi;
    }

    public void setTaoqi(String taoqi) {
        this.taoqi = taoqi;
    }

    public String getTaoqi_img() {
        return taoqi_img;
    }

    public void setTaoqi_img(String taoqi_img) {
        this.taoqi_img = taoqi_img;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    private String reputation_img;
    private String sex;
    private String sex_img_url;
    private String shop_record_img;
    private String taobao_order_sn;
    private String taoqi;
    private String taoqi_img;
    private String trueName;

    @Override
    public String toString() {
        return "TaobaoInfo{" +
                "accountName='" + accountName + '\'' +
                ", account_img='" + account_img + '\'' +
                ", account_status='" + account_status + '\'' +
                ", address='" + address + '\'' +
                ", alipay_img='" + alipay_img + '\'' +
                ", binding_id='" + binding_id + '\'' +
                ", birth='" + birth + '\'' +
                ", city='" + city + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", plat_name='" + plat_name + '\'' +
                ", province='" + province + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", region='" + region + '\'' +
                ", reputation='" + reputation + '\'' +
                ", reputation_img='" + reputation_img + '\'' +
                ", sex='" + sex + '\'' +
                ", sex_img_url='" + sex_img_url + '\'' +
                ", shop_record_img='" + shop_record_img + '\'' +
                ", taobao_order_sn='" + taobao_order_sn + '\'' +
                ", taoqi='" + taoqi + '\'' +
                ", taoqi_img='" + taoqi_img + '\'' +
                ", trueName='" + trueName + '\'' +
                ", unCheckReason=" + unCheckReason +
                '}';
    }
}
