package com.xg.smalldog.bean;

import java.util.List;

public class AccountInfo {

    private int can_add;

    private List<TaobaoAccountInfo> list;
    public int traffic_add;//是否可以添加流量编码

    public int getCan_add() {
        return can_add;
    }

    public void setCan_add(int can_add) {
        this.can_add = can_add;
    }

    public List<TaobaoAccountInfo> getList() {
        return list;
    }

    public void setList(List<TaobaoAccountInfo> list) {
        this.list = list;
    }

    public int getTraffic_add() {
        return traffic_add;
    }

    public void setTraffic_add(int traffic_add) {
        this.traffic_add = traffic_add;
    }

    public static class TaobaoAccountInfo {
        private String account_id;
        private String account_name;
        private String account_status;//0，审核中，1审核成功，2，审核不通过
        private String address;
        private String city;
        private String region;
        private String frozen_end_time;//冻结结束时间
        private String frozen_start_time;//冻结开始事实
        private String frozen_status; //0，未冻结,1冻结，2，黑名单
        private String province;
        private String receive_mobile;
        private String receive_name;
        private String surplus_brush_num;//剩余刷单次数
        private String is_order;//该买号是否可以下单 0是正常 1是不合法
        private String modify_account_name;//是否可以修改买号账号名称 1是可以修改 0是不能修改

        public String getSurplus_traffic_num() {
            return surplus_traffic_num;
        }

        public void setSurplus_traffic_num(String surplus_traffic_num) {
            this.surplus_traffic_num = surplus_traffic_num;
        }

        private String surplus_traffic_num;

        public String getIs_order() {
            return is_order;
        }

        public void setIs_order(String is_order) {
            this.is_order = is_order;
        }

        public String getModify_account_name() {
            return modify_account_name;
        }

        public void setModify_account_name(String modify_account_name) {
            this.modify_account_name = modify_account_name;
        }

        public boolean verifyFailed() {
            return "2".equals(getAccount_status());
        }

        public boolean isBeingVerifying() {
            return "0".equals(getAccount_status());
        }


        public boolean isVerified() {
            return "1".equals(getAccount_status());
        }

        public boolean isInBlackList() {
            return "2".equals(getFrozen_status());
        }

        public boolean isFrozen() {
            return "1".equals(getFrozen_status());
        }

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getFrozen_end_time() {
            return frozen_end_time;
        }

        public void setFrozen_end_time(String frozen_end_time) {
            this.frozen_end_time = frozen_end_time;
        }

        public String getFrozen_start_time() {
            return frozen_start_time;
        }

        public void setFrozen_start_time(String frozen_start_time) {
            this.frozen_start_time = frozen_start_time;
        }

        public String getFrozen_status() {
            return frozen_status;
        }

        public void setFrozen_status(String frozen_status) {
            this.frozen_status = frozen_status;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public void setReceive_mobile(String receive_mobile) {
            this.receive_mobile = receive_mobile;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getSurplus_brush_num() {
            return surplus_brush_num;
        }

        public void setSurplus_brush_num(String surplus_brush_num) {
            this.surplus_brush_num = surplus_brush_num;
        }

        public String getFrozenReason() {
            if (frozen_reason == null) return "";

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < frozen_reason.size(); i++) {
                stringBuilder.append((i + 1) + ")" + frozen_reason.get(i) + "\n");
            }

            return stringBuilder.toString();
        }

        public void setFrozen_reason(List<String> frozen_reason) {
            this.frozen_reason = frozen_reason;
        }

        private List<String> uncheck_reason;
        private List<String> frozen_reason;


        //后台管理员给的原因，代表不通过的原因
        public String getNotPassedReason() {
            if (uncheck_reason == null) return "";

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < uncheck_reason.size(); i++) {
                stringBuilder.append((i + 1) + ")" + uncheck_reason.get(i) + "\n");
            }

            return stringBuilder.toString();
        }


        public void setUncheck_reason(List<String> uncheck_reason) {
            this.uncheck_reason = uncheck_reason;
        }
    }
}
