/*
 * Bundles four independent nested beans (search images, binding account, trade info and trade
 * item) under one holder, each reachable through its own getter and null until set. The nested
 * classes are static and plain, so each can be built and filled alone and then attached. None of
 * them reads another's fields, and all values are stored and returned as given with no checks.
 */
package com.xg.smalldog.bean.taskbean;

public class NextTaskInfo {

    /**
     * The accessors sit above the field declarations. Java resolves fields regardless of
     * declaration order, so this layout has no effect on behaviour.
     */
    public TradeSearchBean getTrade_search() {
        return trade_search;
    }

    public void setTrade_search(TradeSearchBean trade_search) {
        this.trade_search = trade_search;
    }

    private TradeSearchBean trade_search;
    private BindingAccountBean binding_account;
    private TradeInfoBean trade_info;
    private TradeItemBean trade_item;

    public BindingAccountBean getBinding_account() {
        return binding_account;
    }

    public void setBinding_account(BindingAccountBean binding_account) {
        this.binding_account = binding_account;
    }

    public TradeInfoBean getTrade_info() {
        return trade_info;
    }

    public void setTrade_info(TradeInfoBean trade_info) {
        this.trade_info = trade_info;
    }

    public TradeItemBean getTrade_item() {
        return trade_item;
    }

    public void setTrade_item(TradeItemBean trade_item) {
        this.trade_item = trade_item;
    }

    /**
     * Holds two separate image strings; search_img2 is declared after its accessors, which changes
     * nothing.
     */
    public static  class TradeSearchBean {

        private String search_img;

        public String getSearch_img() {
            return search_img;
        }

        public void setSearch_img(String search_img) {
            this.search_img = search_img;
        }

        public String getSearch_img2() {
            return search_img2;
        }

        public void setSearch_img2(String search_img2) {
            this.search_img2 = search_img2;
        }

        private String search_img2;
    }

    /**
     * Mixes types: order_id is an int here, although OrderTaskInfo and De11Bean hold it as a
     * String. Values moving between them need conversion, and a non-numeric id cannot be stored
     * here.
     */
    public static  class TradeInfoBean {

        /**
         * Defaults to 0 when unset, which cannot be told apart from an actual id of 0.
         */
        private int order_id;
        private String order_sn;
        private String second_end_time;
        private String plat_name;
        private String shop_name;
        private String trade_id;
        private String trade_type;
        private String second_start_time;
        private String trade_type_name;

        /**
         * Returns the boxed Long as stored. It is null until set, and assigning that null to a
         * primitive long throws NullPointerException.
         */
        public Long getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(Long expired_time) {
            this.expired_time = expired_time;
        }

        /**
         * Boxed rather than primitive, so absence shows as null, unlike the int order_id, which
         * shows 0.
         */
        private Long expired_time;

        public String getShop_grant_auth() {
            return shop_grant_auth;
        }

        public void setShop_grant_auth(String shop_grant_auth) {
            this.shop_grant_auth = shop_grant_auth;
        }

        /**
         * Declared between accessor groups; the placement has no effect.
         */
        private String shop_grant_auth;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getSecond_end_time() {
            return second_end_time;
        }

        public void setSecond_end_time(String second_end_time) {
            this.second_end_time = second_end_time;
        }

        public String getSecond_start_time() {
            return second_start_time;
        }

        public void setSecond_start_time(String second_start_time) {
            this.second_start_time = second_start_time;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getPlat_name() {
            return plat_name;
        }

        public void setPlat_name(String plat_name) {
            this.plat_name = plat_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }

        public String getTrade_type_name() {
            return trade_type_name;
        }

        public void setTrade_type_name(String trade_type_name) {
            this.trade_type_name = trade_type_name;
        }
    }

    /**
     * Every field is a String, including price and buy_num. Arithmetic needs parsing:
     * Integer.parseInt("2") gives 2, but null or "1.5" throws NumberFormatException.
     */
    public static  class TradeItemBean {

        private String goods_name;
        private String price;
        private String buy_num;
        private String color;
        private String size;
        private String is_post;
        private String goods_img;
        private String order_prompt;
        /**
         * Stored separately from price; nothing derives one from the other or checks that they
         * agree.
         */
        private String show_price;

        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getIs_post() {
            return is_post;
        }

        public void setIs_post(String is_post) {
            this.is_post = is_post;
        }

        public String getOrder_prompt() {
            return order_prompt;
        }

        public void setOrder_prompt(String order_prompt) {
            this.order_prompt = order_prompt;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShow_price() {
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }

    /**
     * Holds five independent strings. surplus_brush_num is text rather than a number, so comparing
     * it numerically requires parsing first.
     */
    public static  class BindingAccountBean {

        private String account_name;

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        /**
         * The field declarations are split around the receive_name accessors. Declaration order
         * does not matter to the compiler or at run time.
         */
        private String receive_name;
        private String surplus_brush_num;
        private String receive_mobile;
        private String address;

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public void setReceive_mobile(String receive_mobile) {
            this.receive_mobile = receive_mobile;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSurplus_brush_num() {
            return surplus_brush_num;
        }

        public void setSurplus_brush_num(String surplus_brush_num) {
            this.surplus_brush_num = surplus_brush_num;
        }
    }
}
