package com.xg.smalldog.bean;

public class BandingInfo {
    private int bank_account;//是否有绑定银行卡 1有 0没有
    private String qq;
    private String weixin;
    private int payment_tb_binding;//淘宝购款 1正在审核中 2审核通过 3审核不通过 4未提交
    private int browse_tb_binding;//淘宝浏览 1正在审核中 2审核通过 3审核不通过 4未提交
    private int payment_jd_binding;//京东购款 1正在审核中 2审核通过 3审核不通过 4未提交
    private int browse_jd_binding;//京东浏览 1正在审核中 2审核通过 3审核不通过 4未提交

    private int payment_pdd_binding;//拼多多购款 1正在审核中 2审核通过 3审核不通过 4未提交

    public int getBank_account() {
        return bank_account;
    }

    public void setBank_account(int bank_account) {
        this.bank_account = bank_account;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public int getPayment_tb_binding() {
        return payment_tb_binding;
    }

    public void setPayment_tb_binding(int payment_tb_binding) {
        this.payment_tb_binding = payment_tb_binding;
    }

    public int getBrowse_tb_binding() {
        return browse_tb_binding;
    }

    public void setBrowse_tb_binding(int browse_tb_binding) {
        this.browse_tb_binding = browse_tb_binding;
    }

    public int getPayment_jd_binding() {
        return payment_jd_binding;
    }

    public void setPayment_jd_binding(int payment_jd_binding) {
        this.payment_jd_binding = payment_jd_binding;
    }

    public int getBrowse_jd_binding() {
        return browse_jd_binding;
    }

    public void setBrowse_jd_binding(int browse_jd_binding) {
        this.browse_jd_binding = browse_jd_binding;
    }

    public int getPayment_pdd_binding() {
        return payment_pdd_binding;
    }

    public void setPayment_pdd_binding(int payment_pdd_binding) {
        this.payment_pdd_binding = payment_pdd_binding;
    }

    public String[] getAccount_status_list() {
        return account_status_list;
    }

    public void setAccount_status_list(String[] account_status_list) {
        this.account_status_list = account_status_list;
    }

    private String[] account_status_list;

}
