/*
 * Holds one page of the VIP history; count lets a list decide whether to fetch more.
 */
package com.xg.smalldog.bean.record;

import java.util.List;

/**
 * One page of VIP purchase records: count is the total number of records, data the rows of this
 * page.
 */
public class VipRecordInfo {
    /**
     * Total across all pages. For example, count 25 with 20 rows loaded means one more page
     * remains.
     */
    private int count;
    /**
     * Only this page's rows; it may be null for an empty answer.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One purchase: when (action_time, shown as given), what (action_note, e.g. "开通VIP 3个月"),
     * the points it cost (score_nums) and the VIP expiry it led to (expire_time, unix seconds).
     */
    public static class DataBean {
        private String action_time;
        private String action_note;
        /**
         * The points cost as text; parse it before any arithmetic.
         */
        private String score_nums;
        /**
         * Unix seconds as text; multiply the parsed value by 1000 before formatting it as Date.
         */
        private String expire_time;

        public String getAction_time() {
            return action_time;
        }

        public void setAction_time(String action_time) {
            this.action_time = action_time;
        }

        public String getAction_note() {
            return action_note;
        }

        public void setAction_note(String action_note) {
            this.action_note = action_note;
        }

        public String getScore_nums() {
            return score_nums;
        }

        public void setScore_nums(String score_nums) {
            this.score_nums = score_nums;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }
    }
}
