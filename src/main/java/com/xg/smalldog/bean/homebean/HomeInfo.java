/*
 * Read-only holder of the home-page data. It has getters but no setters or constructor, so its
 * values come only from a parser that writes the fields directly. Any key the response lacks stays
 * null. Incomes and flags are Strings to be shown or compared as given, and the buyer accounts
 * come in one list per platform.
 */
package com.xg.smalldog.bean.homebean;

import java.util.List;

/**
 * Home page info: incomes, banner, notices, rolling messages, the buyer accounts that can take
 * tasks per platform, the taokouling text and the novice flags.
 */
public class HomeInfo {
    /**
     * Income figures are kept as display text and are not parsed here.
     */
    private String task_income;
    private String promotion_income;
    private String taokouling;
    /**
     * Novice flags kept as strings; compare them with string literals.
     */
    private String finish_bind;
    private String finish_test;
    /**
     * One list of accounts per platform (taobao, jd, pdd), each possibly null.
     */
    private List<AccountBean> account_taobao;
    private List<AccountBean> account_jd;
    private List<AccountBean> account_pdd;
    private List<BannerBean> banner;
    private List<NoticeBean> notice;
    /**
     * Plain message lines for the rolling display.
     */
    private List<String> roll_msgs;

    public String getTask_income() {
        return task_income;
    }

    public String getPromotion_income() {
        return promotion_income;
    }

    public String getTaokouling() {
        return taokouling;
    }

    public String getFinish_bind() {
        return finish_bind;
    }

    public String getFinish_test() {
        return finish_test;
    }

    public List<AccountBean> getAccount_taobao() {
        return account_taobao;
    }

    public List<AccountBean> getAccount_jd() {
        return account_jd;
    }

    public List<AccountBean> getAccount_pdd() {
        return account_pdd;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public List<String> getRoll_msgs() {
        return roll_msgs;
    }

    /** A buyer account that can take tasks. */
    public static class AccountBean {
        private String account_id;
        private String account_name;
        /**
         * The remaining count is text; parse it before comparing it with a number.
         */
        private String surplus_brush_num;
        /**
         * Tip text for the account, kept as the server sends it.
         */
        private String show_tips;

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getSurplus_brush_num() {
            return surplus_brush_num;
        }

        public String getShow_tips() {
            return show_tips;
        }
    }

    /** A banner image; show_type tells how its url opens ("0" not at all, "1"/"2" in-app, else browser). */
    public static class BannerBean {
        private String img;
        private String url;
        /**
         * A String, so compare it with "0", "1" or "2" as literals.
         */
        private String show_type;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getShow_type() {
            return show_type;
        }
    }

    /** A notice line of the marquee and the page it opens. */
    public static class NoticeBean {
        private String contents;
        private String url;

        public String getContents() {
            return contents;
        }

        public String getUrl() {
            return url;
        }
    }
}
