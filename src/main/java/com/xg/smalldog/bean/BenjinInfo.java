package com.xg.smalldog.bean;

import java.util.List;

public class BenjinInfo {
    private int count;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    private List<DataBean> data;
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }



    public static class DataBean {
        private String action_time;

        public String getAction_time() {
            return action_time;
        }

        public void setAction_time(String action_time) {
            this.action_time = action_time;
        }

        public String getScore_nums() {
            return score_nums;
        }

        public void setScore_nums(String score_nums) {
            this.score_nums = score_nums;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getAction_note() {
            return action_note;
        }

        public void setAction_note(String action_note) {
            this.action_note = action_note;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getUser_amount() {
            return user_amount;
        }

        public void setUser_amount(String user_amount) {
            this.user_amount = user_amount;
        }

        public String getWithdrawal_cnt() {
            return withdrawal_cnt;
        }

        public void setWithdrawal_cnt(String withdrawal_cnt) {
            this.withdrawal_cnt = withdrawal_cnt;
        }

        public String getWithdrawal_desc() {
            return withdrawal_desc;
        }

        public void setWithdrawal_desc(String withdrawal_desc) {
            this.withdrawal_desc = withdrawal_desc;
        }

        public String getWithdrawal_id() {
            return withdrawal_id;
        }

        public void setWithdrawal_id(String withdrawal_id) {
            this.withdrawal_id = withdrawal_id;
        }

        public String getWithdrawal_sn() {
            return withdrawal_sn;
        }

        public void setWithdrawal_sn(String withdrawal_sn) {
            this.withdrawal_sn = withdrawal_sn;
        }

        public String getWithdrawal_status() {
            return withdrawal_status;
        }

        public void setWithdrawal_status(String withdrawal_status) {
            this.withdrawal_status = withdrawal_status;
        }
        private String user_amount;
        private String withdrawal_cnt;
        private String withdrawal_desc;
        private String withdrawal_id;
        private String withdrawal_sn;
        private String withdrawal_status;
        private String score_nums;
        private String order_sn;
        private String action_note;
        private String add_time;
    }
}
