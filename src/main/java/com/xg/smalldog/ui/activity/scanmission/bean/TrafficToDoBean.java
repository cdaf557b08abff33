/*
 * Turns the task reply text into one object with Gson through getData, then exposes the six parts
 * through getters only. Gson fills the private fields by reflection, matching each field name to a
 * JSON key exactly, since no name annotations are used. There are no setters, so a parsed object
 * is read-only to callers. Nested types mirror nested JSON objects, and a key absent from the
 * reply leaves its field null, or 0 for int fields.
 */
package com.xg.smalldog.ui.activity.scanmission.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson target for the browse task being done (Api.Traffic_TaskOrderToDo resData): which extra
 * steps are required, the buyer account, the trade, the goods and how to search for them.
 */
public class TrafficToDoBean {

    /**
     * Null when the reply lacks this key, so a caller reading a step flag must check it before
     * calling its getters.
     */
    private ServiceListBean service_list;
    /**
     * Kept as raw text; nothing here splits or parses it.
     */
    private String price_section;
    private BindingAccountBean binding_account;
    private TradeInfoBean trade_info;
    private TradeItemBean trade_item;
    private TradeSearchBean trade_search;

    /**
     * The anonymous TypeToken yields plain TrafficToDoBean here, as the class has no type
     * parameters; null or empty text gives null, and malformed text makes Gson throw
     * JsonSyntaxException, which reaches the caller.
     */
    public static TrafficToDoBean getData(String str) {
        return new Gson().fromJson(str, new TypeToken<TrafficToDoBean>() {
        }.getType());
    }

    public ServiceListBean getService_list() {
        return service_list;
    }

    public String getPrice_section() {
        return price_section;
    }

    public BindingAccountBean getBinding_account() {
        return binding_account;
    }

    public TradeInfoBean getTrade_info() {
        return trade_info;
    }

    public TradeItemBean getTrade_item() {
        return trade_item;
    }

    public TradeSearchBean getTrade_search() {
        return trade_search;
    }

    /** Extra steps of the task: 1 = required, 0 = not part of this task. */
    public static class ServiceListBean {
        /**
         * Each flag is 0 when its key is absent, so a missing step reads as not required.
         */
        private int collect_goods;
        private int add_to_cart;
        private int collect_shop;
        private int get_coupon;
        private int item_evaluate;
        private int compare_goods;

        public int getCollect_goods() {
            return collect_goods;
        }

        public int getAdd_to_cart() {
            return add_to_cart;
        }

        public int getCollect_shop() {
            return collect_shop;
        }

        public int getGet_coupon() {
            return get_coupon;
        }

        public int getItem_evaluate() {
            return item_evaluate;
        }

        public int getCompare_goods() {
            return compare_goods;
        }
    }

    /** The buyer account the task must be done with. */
    public static class BindingAccountBean {
        private String account_name;

        public String getAccount_name() {
            return account_name;
        }
    }

    /**
     * The trade: plat_id "4" is JD, other ids Taobao; first_start_time and cancel_time are unix
     * seconds.
     */
    public static class TradeInfoBean {
        /**
         * Any of these strings is null when its key is missing from the reply.
         */
        private String order_sn;
        private String shop_name;
        /**
         * Kept as a string, so a check for "4" must use string equality, not a number comparison.
         */
        private String plat_id;
        private String trade_type_name;
        private String trade_id;
        private String first_start_time;
        /**
         * cancel_time is parsed as an int while first_start_time stays text, so a caller must
         * convert first_start_time itself before comparing the two.
         */
        private int cancel_time;
        private String cart_nums;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getPlat_id() {
            return plat_id;
        }

        public String getTrade_type_name() {
            return trade_type_name;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public String getFirst_start_time() {
            return first_start_time;
        }

        public int getCancel_time() {
            return cancel_time;
        }

        public String getCart_nums() {
            return cart_nums;
        }
    }

    /** The goods to browse. */
    public static class TradeItemBean {
        /**
         * All goods fields stay as server text, including show_price, so no number formatting or
         * arithmetic happens here.
         */
        private String goods_name;
        private String show_price;
        private String color;
        private String size;
        private String order_prompt;

        public String getGoods_name() {
            return goods_name;
        }

        public String getShow_price() {
            return show_price;
        }

        public String getColor() {
            return color;
        }

        public String getSize() {
            return size;
        }

        public String getOrder_prompt() {
            return order_prompt;
        }
    }

    /** How to find the goods: keyword, sort order, area, discount and an example picture. */
    public static class TradeSearchBean {
        /**
         * Any of these may be null when the key is absent; display code has to supply its own
         * fallback.
         */
        private String kwd;
        private String order_way;
        private String area;
        private String discount;
        private String search_img;

        public String getKwd() {
            return kwd;
        }

        public String getOrder_way() {
            return order_way;
        }

        public String getArea() {
            return area;
        }

        public String getDiscount() {
            return discount;
        }

        public String getSearch_img() {
            return search_img;
        }
    }
}
