/*
 * Holds one parsed response of the traffic batch list: a has_next integer plus a list of DataBean
 * rows, each row a flat set of string fields. getData builds the whole tree in one Gson call,
 * which fills fields by reflection, so each field name must match its JSON key exactly,
 * underscores included, and the setters play no part in that path.
 */
package com.xg.smalldog.ui.activity.scanmission.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TrafficBatchBean {

    /**
     * Read from the has_next key; stays 0 when the key is absent.
     */
    private int has_next;
    /**
     * Null, not an empty list, when the data key is missing or JSON null, so check it before
     * iterating.
     */
    private List<DataBean> data;

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException for malformed text,
     * so callers must handle both; unknown keys are ignored and missing keys leave fields at null
     * or 0. The anonymous TypeToken gives the same Type as TrafficBatchBean.class, since the class
     * has no type parameters.
     */
    public static TrafficBatchBean getData(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, new TypeToken<TrafficBatchBean>() {
        }.getType());
    }

    public int getHas_next() {
        return has_next;
    }

    public void setHas_next(int has_next) {
        this.has_next = has_next;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, so numeric JSON values such as reward points or times arrive as
     * their text and must be parsed by the caller.
     */
    public static class DataBean {

        private String order_id;
        private String plat_id;
        private String user_id;
        private String order_sn;
        private String traffic_status;
        private String add_time;
        private String reward_points;
        private String account_name;
        private String plat_name;
        private String search_img;
        private String trade_type_txt;
        private String cancel_time;
        private String first_start_time;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPlat_id() {
            return plat_id;
        }

        public void setPlat_id(String plat_id) {
            this.plat_id = plat_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getTraffic_status() {
            return traffic_status;
        }

        public void setTraffic_status(String traffic_status) {
            this.traffic_status = traffic_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getReward_points() {
            return reward_points;
        }

        public void setReward_points(String reward_points) {
            this.reward_points = reward_points;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getPlat_name() {
            return plat_name;
        }

        public void setPlat_name(String plat_name) {
            this.plat_name = plat_name;
        }

        public String getSearch_img() {
            return search_img;
        }

        public void setSearch_img(String search_img) {
            this.search_img = search_img;
        }

        public String getTrade_type_txt() {
            return trade_type_txt;
        }

        public void setTrade_type_txt(String trade_type_txt) {
            this.trade_type_txt = trade_type_txt;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public String getFirst_start_time() {
            return first_start_time;
        }

        public void setFirst_start_time(String first_start_time) {
            this.first_start_time = first_start_time;
        }
    }
}
