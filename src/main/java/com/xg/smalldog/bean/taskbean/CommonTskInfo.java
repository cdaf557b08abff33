/*
 * Bundles a task's data into one object whose nested static classes each hold one section, kept in
 * the fields binding_account, task_requirements, trade_info, trade_item, trade_search,
 * trade_double11 and order_front. The outer class stores references to these sections plus two
 * Strings. Its one computed accessor reaches into the trade_info section for a start time, so that
 * section must be set before the accessor is called. toString concatenates each section's own
 * string form, and unset sections appear as null. Apart from TaskRequirementsBean's int fields and
 * TradeInfoBean's expired_time, every leaf value in every section is a String.
 */
package com.xg.smalldog.bean.taskbean;

/**
 * Field declarations sit on both sides of toString. Java allows fields anywhere in a class body,
 * and none has an initializer, so their position changes nothing: every reference field starts as
 * null until its setter runs.
 */
public class CommonTskInfo {
    private BindingAccountBean binding_account;
    /**
     * Independent of TradeInfoBean.first_start_time. getFirst_start_time returns this field, while
     * getPayReturnTaskStartTime returns the nested one, so setting one never updates the other.
     */
    private String first_start_time;
    private TaskRequirementsBean task_requirements;


    public TaskRequirementsBean getTask_requirements() {
        return task_requirements;
    }

    public void setTask_requirements(TaskRequirementsBean task_requirements) {
        this.task_requirements = task_requirements;
    }

    /**
     * Calls toString on each nested section. None of the nested classes here overrides it, so
     * sections print in Object's class-name-at-hash form rather than their contents. String
     * concatenation turns a null section into the text null instead of throwing. task_requirements
     * and price_section are wrapped in single quotes in the output; the other sections are not.
     */
    @Override
    public String toString() {
        return "CommonTskInfo{" +
                "binding_account=" + binding_account +
                ", first_start_time='" + first_start_time + '\'' +
                ", task_requirements='" + task_requirements + '\'' +
                ", price_section='" + price_section + '\'' +
                ", trade_info=" + trade_info +
                ", trade_item=" + trade_item +
                ", trade_search=" + trade_search +
                ", trade_double11" + trade_double11 +
                ", order_front" + order_front +
                '}';
    }

    /**
     * Stored as raw text with no parsing or range check. Whatever form the value arrives in is
     * returned unchanged by getPrice_section.
     */
    private String price_section;
    private TradeInfoBean trade_info;
    private TradeItemBean trade_item;
    private TradeSearchBean trade_search;
    private TradeDouble11 trade_double11;
    private OrderFront order_front;

    public TradeDouble11 getTrade_double11() {
        return trade_double11;
    }

    public void setTrade_double11(TradeDouble11 trade_double11) {
        this.trade_double11 = trade_double11;
    }

    public OrderFront getOrder_front() {
        return order_front;
    }

    public void setOrder_front(OrderFront order_front) {
        this.order_front = order_front;
    }

    public BindingAccountBean getBinding_account() {
        return binding_account;
    }

    public void setBinding_account(BindingAccountBean binding_account) {
        this.binding_account = binding_account;
    }

    public String getFirst_start_time() {
        return first_start_time;
    }

    /**
     * Reads the public field first_start_time on trade_info directly, bypassing its getter. If
     * trade_info is null, this throws NullPointerException, so setTrade_info must run first.
     * Example: with trade_info.first_start_time set to "A" and this object's own first_start_time
     * set to "B", this method returns "A" while getFirst_start_time returns "B".
     */
    public String getPayReturnTaskStartTime(){
        return trade_info.first_start_time;
    }

    public void setFirst_start_time(String first_start_time) {
        this.first_start_time = first_start_time;
    }

    public String getPrice_section() {
        return price_section;
    }

    public void setPrice_section(String price_section) {
        this.price_section = price_section;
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

    public TradeSearchBean getTrade_search() {
        return trade_search;
    }

    public void setTrade_search(TradeSearchBean trade_search) {
        this.trade_search = trade_search;
    }

    /**
     * Holds nine String values, each returned exactly as set. Its order_sn is a separate value
     * from TradeInfoBean.order_sn, and nothing here checks that the two match. front_money is
     * text, so any arithmetic on it needs parsing by the caller.
     */
    public static class OrderFront {
        private String id;
        private String user_id;
        private String pay_sn;
        private String order_sn;
        private String front_status;
        private String front_money;
        private String front_img;
        private String front_img2;
        /**
         * Stored as a String with no format check, so comparing two such times as text only orders
         * them correctly if every value uses the same fixed-width layout.
         */
        private String front_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getFront_status() {
            return front_status;
        }

        public void setFront_status(String front_status) {
            this.front_status = front_status;
        }

        public String getFront_money() {
            return front_money;
        }

        public void setFront_money(String front_money) {
            this.front_money = front_money;
        }

        public String getFront_img() {
            return front_img;
        }

        public void setFront_img(String front_img) {
            this.front_img = front_img;
        }

        public String getFront_img2() {
            return front_img2;
        }

        public void setFront_img2(String front_img2) {
            this.front_img2 = front_img2;
        }

        public String getFront_time() {
            return front_time;
        }

        public void setFront_time(String front_time) {
            this.front_time = front_time;
        }
    }

    /**
     * Twelve String fields with plain accessors. front_money here is a separate copy from
     * OrderFront.front_money, with no link or consistency check between them. type, source and
     * activity_cate accept any text; no allowed set is enforced.
     */
    public static class TradeDouble11 {
        private String id;
        private String trade_id;
        private String trade_sn;
        private String type;
        private String source;
        private String front_money;
        /**
         * Text, not a number. Combining it with front_money (for example "30" and "70" giving 100)
         * requires the caller to parse both values.
         */
        private String final_payment;
        private String activity_img;
        private String goods_img;
        private String activity_url;
        private String activity_cate;
        private String final_time;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getFront_money() {
            return front_money;
        }

        public void setFront_money(String front_money) {
            this.front_money = front_money;
        }

        public String getFinal_payment() {
            return final_payment;
        }

        public void setFinal_payment(String final_payment) {
            this.final_payment = final_payment;
        }

        public String getActivity_img() {
            return activity_img;
        }

        public void setActivity_img(String activity_img) {
            this.activity_img = activity_img;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getActivity_url() {
            return activity_url;
        }

        public void setActivity_url(String activity_url) {
            this.activity_url = activity_url;
        }

        public String getActivity_cate() {
            return activity_cate;
        }

        public void setActivity_cate(String activity_cate) {
            this.activity_cate = activity_cate;
        }

        public String getFinal_time() {
            return final_time;
        }

        public void setFinal_time(String final_time) {
            this.final_time = final_time;
        }
    }

    /**
     * Twenty-two String fields with plain accessors in no particular order. low_price and
     * high_price are both text, so nothing here keeps low at or below high, or checks that either
     * is numeric. Compared as Strings they order lexically: "9" sorts after "10".
     */
    public static class TradeSearchBean {
        private String id;
        private String trade_id;
        private String trade_sn;
        private String jhs_type;
        private String num;
        /**
         * No rule ties this to num. Both are text, so a value larger than num, or a negative one,
         * is stored as given.
         */
        private String surplus_num;
        private String order_way;
        private String plat_id;
        private String goods_cate;
        private String kwd;
        private String area;
        private String classify1;
        private String classify2;
        private String classify3;
        private String classify4;
        private String low_price;
        private String high_price;
        private String type_way;
        private String tqg_time;
        private String discount;
        /**
         * search_img and search_img2 are two independent slots; setting one leaves the other
         * untouched and null if never set.
         */
        private String search_img;
        private String search_img2;

        public String getType_way() {
            return type_way;
        }

        public void setType_way(String type_way) {
            this.type_way = type_way;
        }

        public String getTqg_time() {
            return tqg_time;
        }

        public void setTqg_time(String tqg_time) {
            this.tqg_time = tqg_time;
        }

        public String getJhs_type() {
            return jhs_type;
        }

        public void setJhs_type(String jhs_type) {
            this.jhs_type = jhs_type;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getClassify1() {
            return classify1;
        }

        public void setClassify1(String classify1) {
            this.classify1 = classify1;
        }

        public String getClassify2() {
            return classify2;
        }

        public void setClassify2(String classify2) {
            this.classify2 = classify2;
        }

        public String getClassify3() {
            return classify3;
        }

        public void setClassify3(String classify3) {
            this.classify3 = classify3;
        }

        public String getClassify4() {
            return classify4;
        }

        public void setClassify4(String classify4) {
            this.classify4 = classify4;
        }


        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getGoods_cate() {
            return goods_cate;
        }

        public void setGoods_cate(String goods_cate) {
            this.goods_cate = goods_cate;
        }

        public String getHigh_price() {
            return high_price;
        }

        public void setHigh_price(String high_price) {
            this.high_price = high_price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKwd() {
            return kwd;
        }

        public void setKwd(String kwd) {
            this.kwd = kwd;
        }

        public String getLow_price() {
            return low_price;
        }

        public void setLow_price(String low_price) {
            this.low_price = low_price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getOrder_way() {
            return order_way;
        }

        public void setOrder_way(String order_way) {
            this.order_way = order_way;
        }

        public String getPlat_id() {
            return plat_id;
        }

        public void setPlat_id(String plat_id) {
            this.plat_id = plat_id;
        }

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

        public String getSurplus_num() {
            return surplus_num;
        }

        public void setSurplus_num(String surplus_num) {
            this.surplus_num = surplus_num;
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
    }

    /**
     * Mixes public and private fields. order_sn, plat_id, first_start_time, shop_grant_auth and
     * expired_time are public, so other code can read them directly, as getPayReturnTaskStartTime
     * does, and can write them without going through the setters.
     */
    public static class TradeInfoBean {
        private String trade_id;
        public String order_sn;
        public String plat_id;
        public String first_start_time;
        private String plat_name;
        private String shop_name;
        private String trade_type;
        private String trade_type_name;
        public String shop_grant_auth;
        /**
         * A boxed Long, so it starts null and getExpired_time returns null until it is set. A
         * caller that unboxes that null into a primitive long gets a NullPointerException.
         */
        public Long expired_time;

        public String getShop_grant_auth() {
            return shop_grant_auth;
        }

        public void setShop_grant_auth(String shop_grant_auth) {
            this.shop_grant_auth = shop_grant_auth;
        }

        public Long getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(Long expired_time) {
            this.expired_time = expired_time;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPlat_id() {
            return plat_id;
        }

        public void setPlat_id(String plat_id) {
            this.plat_id = plat_id;
        }

        public String getFirst_start_time() {
            return first_start_time;
        }

        public void setFirst_start_time(String first_start_time) {
            this.first_start_time = first_start_time;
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
     * The four int fields default to 0 and can never be null, so an unset value cannot be told
     * apart from an explicit 0. Only coupon_link can be null. is_post here is an int, while
     * TradeItemBean.is_post is a String, so comparing the two needs a conversion.
     */
    public static class TaskRequirementsBean {
        private int chat;
        private int coupon;
        private int credit;
        /**
         * The only non-int value in this section; nothing here ties it to the coupon field, so
         * either can be set without the other.
         */
        private String coupon_link;
        private int is_post;

        public int getIs_post() {
            return is_post;
        }

        public void setIs_post(int is_post) {
            this.is_post = is_post;
        }

        public int getChat() {
            return chat;
        }

        public void setChat(int chat) {
            this.chat = chat;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public String getCoupon_link() {
            return coupon_link;
        }

        public void setCoupon_link(String coupon_link) {
            this.coupon_link = coupon_link;
        }
    }

    /**
     * Five String fields returned exactly as set, with no masking, trimming or format check.
     * surplus_brush_num is a count kept as text; nothing in this class decrements it or checks
     * that it is non-negative.
     */
    public static class BindingAccountBean {
        private String address;
        private String receive_mobile;
        private String receive_name;
        private String account_name;
        private String surplus_brush_num;

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public void setReceive_mobile(String receive_mobile) {
            this.receive_mobile = receive_mobile;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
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

    /**
     * price and show_price are held separately with no rule linking them. buy_num is text, so a
     * total such as price times buy_num (for example "20" and "3" giving 60) must be computed by
     * the caller after parsing both values.
     */
    public static class TradeItemBean {
        private String buy_num;
        private String color;
        private String goods_img;
        private String goods_name;
        /**
         * A String, unlike the int is_post in TaskRequirementsBean, so values such as "1" and 1 in
         * the two sections are different types and do not compare equal without conversion.
         */
        private String is_post;
        private String order_prompt;
        private String price;
        private String show_price;
        private String size;
        /**
         * Stored as plain text; nothing here checks that it is a well-formed address before it is
         * returned.
         */
        private String goods_url;

        public String getGoods_url() {
            return goods_url;
        }

        public void setGoods_url(String goods_url) {
            this.goods_url = goods_url;
        }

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
}
