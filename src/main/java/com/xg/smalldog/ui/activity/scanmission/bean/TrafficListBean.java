/*
 * Parses a task-list answer with Gson through getData. It never returns null, and its data list is
 * empty rather than null when the key or the input is missing.
 */
package com.xg.smalldog.ui.activity.scanmission.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson target for the browse-task list of one platform and account (Api.Traffic_Lists resData).
 */
public class TrafficListBean {

    private List<DataBean> data;

    /** Parses resData JSON text; a missing "data" reads as an empty list. */
    public static TrafficListBean getData(String str) {
        // Malformed text throws JsonSyntaxException to the caller.
        TrafficListBean bean = new Gson().fromJson(str, new TypeToken<TrafficListBean>() {
        }.getType());
        if (bean == null) {
            bean = new TrafficListBean();
        }
        if (bean.data == null) {
            bean.data = new ArrayList<>();
        }
        return bean;
    }

    /**
     * This is the instance getter, distinct from the static getData(String) by its parameters.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One task: its title, reward text, trade id and the opaque "maps" text that is sent back
     * unchanged when the task is taken.
     */
    public static class DataBean {
        private String title;
        private String rewards;
        private String trade_id;
        /**
         * Stays text even if the JSON holds a number, but an object or array here makes the whole
         * parse throw.
         */
        private String maps;

        public String getTitle() {
            return title;
        }

        public String getRewards() {
            return rewards;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public String getMaps() {
            return maps;
        }
    }
}
