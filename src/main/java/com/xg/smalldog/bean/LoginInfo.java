package com.xg.smalldog.bean;

public class LoginInfo {

    private String user_type = "";//用户类型 return_outlink加词返佣用户 return_keywords返回关键字用户 return_score填写文本处理返回积分 return_combined_operation返回组合操作类型

    public int getNeed_txt() {
        return need_txt;
    }

    public void setNeed_txt(int need_txt) {
        this.need_txt = need_txt;
    }

    private int need_txt;

    public int getReg_auth_status() {
        return reg_auth_status;
    }

    public void setReg_auth_status(int reg_auth_status) {
        this.reg_auth_status = reg_auth_status;
    }

    private int reg_auth_status;//注册认证状态 0:未进行注册认证（显示）； 1，认证失败（显示）；2，认证成功（不显示）；3，正在审核中（显示）

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    private String invite_url;//邀请用户的地址

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    private String invite_code;

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getFrozen_points() {
        return frozen_points;
    }

    public void setFrozen_points(String frozen_points) {
        this.frozen_points = frozen_points;
    }

    public String getGold_coins() {
        return gold_coins;
    }

    public void setGold_coins(String gold_coins) {
        this.gold_coins = gold_coins;
    }

    public int getIs_failure() {
        return is_failure;
    }

    public void setIs_failure(int is_failure) {
        this.is_failure = is_failure;
    }

    public String getJd_bind_id() {
        return jd_bind_id;
    }

    public void setJd_bind_id(String jd_bind_id) {
        this.jd_bind_id = jd_bind_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getT_bind_id() {
        return t_bind_id;
    }

    public void setT_bind_id(String t_bind_id) {
        this.t_bind_id = t_bind_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_points() {
        return user_points;
    }

    public void setUser_points(String user_points) {
        this.user_points = user_points;
    }

    private String expire_time;
    private String frozen_points;
    private String gold_coins;
    private int is_failure;
    private String jd_bind_id;
    private String partner_id;
    private String qq;
    private String reg_time;
    private String t_bind_id;
    private String user_id;
    private String user_name;
    private String user_points;

}
