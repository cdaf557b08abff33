/*
 * Turns an account-list answer into objects with Gson. Gson fills the private fields by name
 * through reflection, so each field name must match its JSON key. getData is the only entry point.
 * It never returns null and never leaves list null, but any ListBean field can still be null when
 * its key is missing.
 */
package com.xg.smalldog.ui.activity.scanmission.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson target for the browse-account list of one platform (Api.BINDACCOUNT resData as read by
 * ScanMissionAccountListActivity).
 */
public class ScanMissionAccountBean {

    /** 1 hides the address block of every row. */
    private int traffic_add;
    /**
     * Never null once getData has run.
     */
    private List<ListBean> list;

    /** Parses resData JSON text; a missing "list" reads as an empty list. */
    public static ScanMissionAccountBean getData(String str) {
        // Empty input makes Gson return null, which is handled below; malformed text throws
        // JsonSyntaxException to the caller.
        ScanMissionAccountBean bean = new Gson().fromJson(str, new TypeToken<ScanMissionAccountBean>() {
        }.getType());
        if (bean == null) {
            // A bean built here has traffic_add 0, so the address blocks stay visible.
            bean = new ScanMissionAccountBean();
        }
        if (bean.list == null) {
            bean.list = new ArrayList<>();
        }
        return bean;
    }

    public int getTraffic_add() {
        return traffic_add;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One account. frozen_status "0" normal, "1"/"2" frozen; account_status "0" pending, "1"
     * passed, "2" rejected (reasons in uncheck_reason); frozen_reason is whatever JSON value the
     * server sends (the adapter reads it as a string); times are unix seconds.
     */
    public static class ListBean {
        private String is_order;
        private String account_name;
        private String account_status;
        private String frozen_status;
        /**
         * Declared as Object, so Gson keeps whatever the JSON holds: a string stays a String, and
         * a number 3 becomes the Double 3.0, whose text is "3.0".
         */
        private Object frozen_reason;
        private String frozen_start_time;
        private String frozen_end_time;
        private String receive_mobile;
        private String receive_name;
        /**
         * Kept as text; a JSON number here is read into the String field as its digits.
         */
        private String surplus_brush_num;
        /**
         * Null when the key is missing, because getData only guards the outer list.
         */
        private List<String> uncheck_reason;

        public String getIs_order() {
            return is_order;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_status() {
            return account_status;
        }

        public String getFrozen_status() {
            return frozen_status;
        }

        public Object getFrozen_reason() {
            return frozen_reason;
        }

        public String getFrozen_start_time() {
            return frozen_start_time;
        }

        public String getFrozen_end_time() {
            return frozen_end_time;
        }

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public String getSurplus_brush_num() {
            return surplus_brush_num;
        }

        public List<String> getUncheck_reason() {
            return uncheck_reason;
        }
    }
}
