/*
 * Models the detail of one traffic order as Gson fills it from a single JSON object: identity and
 * status strings, display text, per-action integer fields, keyword and reason lists, and a nested
 * OrderImagesBean of screenshot fields. getData is the only path that builds it from text; the
 * rest are plain accessors. Field names are the JSON keys verbatim, so renaming a field leaves it
 * at its default value instead of causing an error.
 */
package com.xg.smalldog.ui.activity.scanmission.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TrafficOrderBean {

    /**
     * Identifiers are kept as strings even when the server sends numbers, because Gson's String
     * handling accepts a numeric token as its text.
     */
    private String order_id;
    private String trade_id;
    private String user_id;
    private String account_id;
    private String plat_name;
    private String trade_type_txt;
    /**
     * order_status holds the raw status value, and order_status_txt next to it holds separate
     * display text; nothing in this class keeps the two in step.
     */
    private String order_status;
    private String order_status_txt;
    private String order_sn;
    /**
     * Typed double, unlike the String reward_points in TrafficBatchBean.DataBean, so the JSON
     * value must be a number or a numeric string; anything else makes getData throw, and a missing
     * key reads as 0.0.
     */
    private double reward_points;
    private String search_img;
    private String first_start_time;
    private String order_prompt;
    private String account_name;
    private String color;
    private String size;
    private String show_price;
    private String shop_name;
    /**
     * An int here, while TrafficBatchBean.DataBean keeps cancel_time as a String, so the same key
     * needs different handling in the two beans; an absent key reads as 0.
     */
    private int cancel_time;
    /**
     * Null when the order_images key is absent or JSON null, so callers reading screenshot fields
     * must check it first.
     */
    private OrderImagesBean order_images;
    /**
     * These six action fields are ints that default to 0 when absent; a JSON boolean in their
     * place would make parsing fail.
     */
    private int collect_goods;
    private int add_to_cart;
    private int collect_shop;
    private int get_coupon;
    private int item_evaluate;
    private int compare_goods;
    /**
     * With a wildcard element type, Gson builds each element as a generic value: objects become
     * LinkedTreeMap, numbers Double and strings String, so readers must cast each element.
     */
    private List<?> search;
    /**
     * Keyword strings; null rather than empty when the key is missing.
     */
    private List<String> kwd;
    /**
     * Elements are built as generic values, the same way as in search.
     */
    private List<?> unchecked_reason;
    private String pre_check_time;

    /**
     * Parses a whole order object. Null or empty input gives null, malformed input throws
     * JsonSyntaxException, and the TypeToken here is equivalent to passing TrafficOrderBean.class.
     */
    public static TrafficOrderBean getData(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, new TypeToken<TrafficOrderBean>() {
        }.getType());
    }

    public String getPre_check_time() {
        return pre_check_time;
    }

    public void setPre_check_time(String pre_check_time) {
        this.pre_check_time = pre_check_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getPlat_name() {
        return plat_name;
    }

    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    public String getTrade_type_txt() {
        return trade_type_txt;
    }

    public void setTrade_type_txt(String trade_type_txt) {
        this.trade_type_txt = trade_type_txt;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_txt() {
        return order_status_txt;
    }

    public void setOrder_status_txt(String order_status_txt) {
        this.order_status_txt = order_status_txt;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public double getReward_points() {
        return reward_points;
    }

    public void setReward_points(double reward_points) {
        this.reward_points = reward_points;
    }

    public String getSearch_img() {
        return search_img;
    }

    public void setSearch_img(String search_img) {
        this.search_img = search_img;
    }

    public String getFirst_start_time() {
        return first_start_time;
    }

    public void setFirst_start_time(String first_start_time) {
        this.first_start_time = first_start_time;
    }

    public String getOrder_prompt() {
        return order_prompt;
    }

    public void setOrder_prompt(String order_prompt) {
        this.order_prompt = order_prompt;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(int cancel_time) {
        this.cancel_time = cancel_time;
    }

    public OrderImagesBean getOrder_images() {
        return order_images;
    }

    public void setOrder_images(OrderImagesBean order_images) {
        this.order_images = order_images;
    }

    public int getCollect_goods() {
        return collect_goods;
    }

    public void setCollect_goods(int collect_goods) {
        this.collect_goods = collect_goods;
    }

    public int getAdd_to_cart() {
        return add_to_cart;
    }

    public void setAdd_to_cart(int add_to_cart) {
        this.add_to_cart = add_to_cart;
    }

    public int getCollect_shop() {
        return collect_shop;
    }

    public void setCollect_shop(int collect_shop) {
        this.collect_shop = collect_shop;
    }

    public int getGet_coupon() {
        return get_coupon;
    }

    public void setGet_coupon(int get_coupon) {
        this.get_coupon = get_coupon;
    }

    public int getItem_evaluate() {
        return item_evaluate;
    }

    public void setItem_evaluate(int item_evaluate) {
        this.item_evaluate = item_evaluate;
    }

    public int getCompare_goods() {
        return compare_goods;
    }

    public void setCompare_goods(int compare_goods) {
        this.compare_goods = compare_goods;
    }

    public List<?> getSearch() {
        return search;
    }

    public void setSearch(List<?> search) {
        this.search = search;
    }

    public List<String> getKwd() {
        return kwd;
    }

    public void setKwd(List<String> kwd) {
        this.kwd = kwd;
    }

    public List<?> getUnchecked_reason() {
        return unchecked_reason;
    }

    public void setUnchecked_reason(List<?> unchecked_reason) {
        this.unchecked_reason = unchecked_reason;
    }

    /**
     * Static nested so Gson can create it without an enclosing TrafficOrderBean instance; it is
     * filled from the order_images object, with every value, image references included, kept as a
     * string.
     */
    public static class OrderImagesBean {

        private String id;
        private String trade_id;
        private String trade_sn;
        private String order_id;
        private String order_sn;
        /**
         * Each *_img field holds whatever string the server sends for that screenshot, and it
         * stays null when its key is missing.
         */
        private String key_words_img;
        private String goods_top_img;
        private String goods_bottom_img;
        private String user_info_img;
        private String collect_goods_img;
        private String collect_shop_img;
        private String shop_cart_img;
        private String goods_eval_img;
        /**
         * Times are kept as raw strings, with no parsing or format check here.
         */
        private String add_time;
        private String modify_time;
        private String coupon_img;

        public String getCoupon_img() {
            return coupon_img;
        }

        public void setCoupon_img(String coupon_img) {
            this.coupon_img = coupon_img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getTrade_sn() {
            return trade_sn;
        }

        public void setTrade_sn(String trade_sn) {
            this.trade_sn = trade_sn;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getKey_words_img() {
            return key_words_img;
        }

        public void setKey_words_img(String key_words_img) {
            this.key_words_img = key_words_img;
        }

        public String getGoods_top_img() {
            return goods_top_img;
        }

        public void setGoods_top_img(String goods_top_img) {
            this.goods_top_img = goods_top_img;
        }

        public String getGoods_bottom_img() {
            return goods_bottom_img;
        }

        public void setGoods_bottom_img(String goods_bottom_img) {
            this.goods_bottom_img = goods_bottom_img;
        }

        public String getUser_info_img() {
            return user_info_img;
        }

        public void setUser_info_img(String user_info_img) {
            this.user_info_img = user_info_img;
        }

        public String getCollect_goods_img() {
            return collect_goods_img;
        }

        public void setCollect_goods_img(String collect_goods_img) {
            this.collect_goods_img = collect_goods_img;
        }

        public String getCollect_shop_img() {
            return collect_shop_img;
        }

        public void setCollect_shop_img(String collect_shop_img) {
            this.collect_shop_img = collect_shop_img;
        }

        public String getShop_cart_img() {
            return shop_cart_img;
        }

        public void setShop_cart_img(String shop_cart_img) {
            this.shop_cart_img = shop_cart_img;
        }

        public String getGoods_eval_img() {
            return goods_eval_img;
        }

        public void setGoods_eval_img(String goods_eval_img) {
            this.goods_eval_img = goods_eval_img;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getModify_time() {
            return modify_time;
        }

        public void setModify_time(String modify_time) {
            this.modify_time = modify_time;
        }
    }
}
