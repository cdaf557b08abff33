/*
 * Builds the browse-task home data from JSON text with Gson in a single call, getData. It replaces
 * each missing list with an empty one and never returns null. The three lists are filled
 * independently of each other.
 */
package com.xg.smalldog.ui.activity.scanmission.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson target for the browse-task home (Api.Traffic_Index resData): the platforms that offer
 * browse tasks and the user's Taobao and JD browse accounts. Field names are the JSON keys.
 */
public class TrafficIndexBean {

    /**
     * Reflection fills these fields by name. A renamed field makes Gson skip its key, and getData
     * then hands back an empty list.
     */
    private List<PlatListBean> plat_list;
    private List<AccountTaobaoBean> account_taobao;
    private List<AccountJdBean> account_jd;

    /**
     * Parses resData JSON text. Missing lists are returned as empty lists, so callers can use
     * size() without a null check.
     */
    public static TrafficIndexBean getData(String str) {
        // Empty input gives null here, which is handled below; malformed text throws
        // JsonSyntaxException.
        TrafficIndexBean bean = new Gson().fromJson(str, new TypeToken<TrafficIndexBean>() {
        }.getType());
        if (bean == null) {
            bean = new TrafficIndexBean();
        }
        // Each list is checked on its own, so an answer holding only plat_list still yields two
        // empty account lists.
        if (bean.plat_list == null) {
            bean.plat_list = new ArrayList<>();
        }
        if (bean.account_taobao == null) {
            bean.account_taobao = new ArrayList<>();
        }
        if (bean.account_jd == null) {
            bean.account_jd = new ArrayList<>();
        }
        return bean;
    }

    public List<PlatListBean> getPlat_list() {
        return plat_list;
    }

    public List<AccountTaobaoBean> getAccount_taobao() {
        return account_taobao;
    }

    public List<AccountJdBean> getAccount_jd() {
        return account_jd;
    }

    /** One platform: its id ("1" Taobao, "4" JD) and display title. */
    public static class PlatListBean {
        /**
         * A String field, so a JSON number 4 is read as "4".
         */
        private String plat_id;
        private String plat_title;

        public String getPlat_id() {
            return plat_id;
        }

        public String getPlat_title() {
            return plat_title;
        }
    }

    /** One Taobao browse account. */
    public static class AccountTaobaoBean {
        /**
         * Either field is null when its key is missing, because getData guards only the lists.
         */
        private String account_id;
        private String account_name;

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount_name() {
            return account_name;
        }
    }

    /** One JD browse account. */
    public static class AccountJdBean {
        private String account_id;
        private String account_name;

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount_name() {
            return account_name;
        }
    }
}
