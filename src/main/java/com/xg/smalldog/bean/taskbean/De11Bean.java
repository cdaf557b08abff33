/*
 * Holds one order record as a flat set of mutable properties plus two nested groups:
 * OrderImagesBean, which wraps four single-purpose image holders, and OperationTimeBean, which
 * groups six time strings. Nothing is computed, checked or converted, so every getter returns
 * exactly the value or reference its setter last stored. A caller fills an instance through the
 * setters, or reflectively through its JavaBeans properties, and reads it back through the
 * getters. Unset fields keep Java defaults: null for strings, lists and nested beans, 0 for ints
 * and 0.0 for the double.
 */
package com.xg.smalldog.bean.taskbean;

import java.util.List;

/**
 * Accessors follow the getName_with_underscores pattern, so JavaBeans introspection, which
 * lowercases only the first letter, yields property names identical to the fields. For example,
 * getOrder_id gives "order_id", and renaming either the field or the accessor breaks that match.
 */
public class De11Bean {

    private String order_id;
    private String trade_id;
    private String user_id;
    private String account_id;
    private String plat_name;
    private String trade_type;
    private String item_id;
    private String order_status;
    private String order_sn;
    private String pay_sn;
    /**
     * The only double field. Its 0.0 default cannot be told apart from a real zero, and sums carry
     * floating-point rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double reward_points;
    private String express_sn;
    /**
     * Held as an int, while buy_num and order_amount are strings. Numeric work on those two means
     * parsing first, and Integer.parseInt throws NumberFormatException on null or on text such as
     * "1.5".
     */
    private int price;
    private String goods_name;
    private String goods_url;
    /**
     * A String even though it holds a quantity. No conversion happens here, so whatever text is
     * set is returned unchanged.
     */
    private String buy_num;
    private String search_img;
    private String search_img2;
    private String first_start_time;
    private String first_end_time;
    private String second_start_time;
    private String order_prompt;
    private String account_name;
    private String plat_refund;
    private String color;
    private String size;
    private String shop_name;
    private String eval_type;
    /**
     * An int here, while order_cancel_times below is a String. The two are independent and nothing
     * keeps them consistent.
     */
    private int cancel_time;
    private String order_cancel_times;
    private String comments_type;
    private String order_amount;
    /**
     * Null until set, so chaining getOrder_images().getSearch() throws NullPointerException when
     * no image group was stored.
     */
    private OrderImagesBean order_images;
    /**
     * Follows the same null rule as order_images: the six time strings are reachable only after an
     * OperationTimeBean has been set.
     */
    private OperationTimeBean operation_time;
    /**
     * The d11_ fields form their own group, all strings. None of them is linked in code to the
     * similarly named front_ fields below.
     */
    private String d11_source;
    private String d11_front_money;
    private String d11_final_payment;
    private String d11_activity_img;
    private String d11_goods_img;
    private String d11_activity_url;
    private String d11_activity_cate;
    private String d11_final_time;
    /**
     * The int counterpart of the string d11_front_money. The class never copies or compares one
     * with the other, so each must be set separately.
     */
    private int front_money;
    private String front_img;
    private String front_img2;
    /**
     * front_time and front_status are ints that default to 0, so an unset record reads as status
     * 0.
     */
    private int front_time;
    private int front_status;
    /**
     * List<?> accepts any list on set. Read back through the getter, elements come out only as
     * Object and nothing except null can be added, so callers must cast or keep their own typed
     * reference.
     */
    private List<?> search;
    /**
     * The only list with a declared element type, List<String>; kwd2 and search are wildcard
     * lists.
     */
    private List<String> kwd;
    private List<?> kwd2;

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

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public double getReward_points() {
        return reward_points;
    }

    public void setReward_points(double reward_points) {
        this.reward_points = reward_points;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public void setExpress_sn(String express_sn) {
        this.express_sn = express_sn;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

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

    public String getFirst_start_time() {
        return first_start_time;
    }

    public void setFirst_start_time(String first_start_time) {
        this.first_start_time = first_start_time;
    }

    public String getFirst_end_time() {
        return first_end_time;
    }

    public void setFirst_end_time(String first_end_time) {
        this.first_end_time = first_end_time;
    }

    public String getSecond_start_time() {
        return second_start_time;
    }

    public void setSecond_start_time(String second_start_time) {
        this.second_start_time = second_start_time;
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

    public String getPlat_refund() {
        return plat_refund;
    }

    public void setPlat_refund(String plat_refund) {
        this.plat_refund = plat_refund;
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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getEval_type() {
        return eval_type;
    }

    public void setEval_type(String eval_type) {
        this.eval_type = eval_type;
    }

    public int getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(int cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getOrder_cancel_times() {
        return order_cancel_times;
    }

    public void setOrder_cancel_times(String order_cancel_times) {
        this.order_cancel_times = order_cancel_times;
    }

    public String getComments_type() {
        return comments_type;
    }

    public void setComments_type(String comments_type) {
        this.comments_type = comments_type;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public OrderImagesBean getOrder_images() {
        return order_images;
    }

    public void setOrder_images(OrderImagesBean order_images) {
        this.order_images = order_images;
    }

    public OperationTimeBean getOperation_time() {
        return operation_time;
    }

    public void setOperation_time(OperationTimeBean operation_time) {
        this.operation_time = operation_time;
    }

    public String getD11_source() {
        return d11_source;
    }

    public void setD11_source(String d11_source) {
        this.d11_source = d11_source;
    }

    public String getD11_front_money() {
        return d11_front_money;
    }

    public void setD11_front_money(String d11_front_money) {
        this.d11_front_money = d11_front_money;
    }

    public String getD11_final_payment() {
        return d11_final_payment;
    }

    public void setD11_final_payment(String d11_final_payment) {
        this.d11_final_payment = d11_final_payment;
    }

    public String getD11_activity_img() {
        return d11_activity_img;
    }

    public void setD11_activity_img(String d11_activity_img) {
        this.d11_activity_img = d11_activity_img;
    }

    public String getD11_goods_img() {
        return d11_goods_img;
    }

    public void setD11_goods_img(String d11_goods_img) {
        this.d11_goods_img = d11_goods_img;
    }

    public String getD11_activity_url() {
        return d11_activity_url;
    }

    public void setD11_activity_url(String d11_activity_url) {
        this.d11_activity_url = d11_activity_url;
    }

    public String getD11_activity_cate() {
        return d11_activity_cate;
    }

    public void setD11_activity_cate(String d11_activity_cate) {
        this.d11_activity_cate = d11_activity_cate;
    }

    public String getD11_final_time() {
        return d11_final_time;
    }

    public void setD11_final_time(String d11_final_time) {
        this.d11_final_time = d11_final_time;
    }

    public int getFront_money() {
        return front_money;
    }

    public void setFront_money(int front_money) {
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

    public int getFront_time() {
        return front_time;
    }

    public void setFront_time(int front_time) {
        this.front_time = front_time;
    }

    public int getFront_status() {
        return front_status;
    }

    public void setFront_status(int front_status) {
        this.front_status = front_status;
    }

    public List<?> getSearch() {
        return search;
    }

    /**
     * Stores the given reference as is, including null. Later changes the caller makes to that
     * list show through getSearch, and the same holds for setKwd and setKwd2.
     */
    public void setSearch(List<?> search) {
        this.search = search;
    }

    public List<String> getKwd() {
        return kwd;
    }

    public void setKwd(List<String> kwd) {
        this.kwd = kwd;
    }

    public List<?> getKwd2() {
        return kwd2;
    }

    public void setKwd2(List<?> kwd2) {
        this.kwd2 = kwd2;
    }

    /**
     * A static nested class, so new De11Bean.OrderImagesBean() works without an outer instance. It
     * reads no De11Bean field.
     */
    public static class OrderImagesBean {

        /**
         * Separate from the outer order_id. Nothing copies one into the other, so the two can
         * differ.
         */
        private String order_id;
        private String trade_serial_no;
        private String note;
        /**
         * This SearchBean is a single-image holder. It shares only its name with the outer search
         * list and is otherwise unrelated to it.
         */
        private SearchBean search;
        private ConsultationBean consultation;
        private CollectBean collect;
        private ReceiveBean receive;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getTrade_serial_no() {
            return trade_serial_no;
        }

        public void setTrade_serial_no(String trade_serial_no) {
            this.trade_serial_no = trade_serial_no;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public SearchBean getSearch() {
            return search;
        }

        public void setSearch(SearchBean search) {
            this.search = search;
        }

        public ConsultationBean getConsultation() {
            return consultation;
        }

        public void setConsultation(ConsultationBean consultation) {
            this.consultation = consultation;
        }

        public CollectBean getCollect() {
            return collect;
        }

        public void setCollect(CollectBean collect) {
            this.collect = collect;
        }

        public ReceiveBean getReceive() {
            return receive;
        }

        public void setReceive(ReceiveBean receive) {
            this.receive = receive;
        }

        /**
         * Holds one image string, which, like its siblings' fields, stays null until set.
         */
        public static class SearchBean {

            private String kwd_img;

            public String getKwd_img() {
                return kwd_img;
            }

            public void setKwd_img(String kwd_img) {
                this.kwd_img = kwd_img;
            }
        }

        /**
         * Holds two independent image strings; setting one never touches the other.
         */
        public static class ConsultationBean {

            private String order_img;
            private String order_img2;

            public String getOrder_img() {
                return order_img;
            }

            public void setOrder_img(String order_img) {
                this.order_img = order_img;
            }

            public String getOrder_img2() {
                return order_img2;
            }

            public void setOrder_img2(String order_img2) {
                this.order_img2 = order_img2;
            }
        }

        /**
         * Holds a single image string with no other state.
         */
        public static class CollectBean {

            private String shop_cart_img;

            public String getShop_cart_img() {
                return shop_cart_img;
            }

            public void setShop_cart_img(String shop_cart_img) {
                this.shop_cart_img = shop_cart_img;
            }
        }

        /**
         * Holds two image strings that are set and read independently.
         */
        public static class ReceiveBean {

            private String goods_eval_img;
            private String delivery_img;

            public String getGoods_eval_img() {
                return goods_eval_img;
            }

            public void setGoods_eval_img(String goods_eval_img) {
                this.goods_eval_img = goods_eval_img;
            }

            public String getDelivery_img() {
                return delivery_img;
            }

            public void setDelivery_img(String delivery_img) {
                this.delivery_img = delivery_img;
            }
        }
    }

    /**
     * A static nested group of six time values kept as text. No parsing or ordering between them
     * is enforced, so a send_time earlier than pay_time is stored exactly as given.
     */
    public static class OperationTimeBean {

        private String pay_time;
        private String send_time;
        private String check_time;
        private String confirm_time;
        private String refund_time;
        private String comment_time;

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public void setConfirm_time(String confirm_time) {
            this.confirm_time = confirm_time;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }
    }
}
