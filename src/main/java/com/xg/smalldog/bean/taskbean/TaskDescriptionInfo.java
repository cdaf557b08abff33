/*
 * Carries one record of order-related values as a mutable bean: string, int and float fields, each
 * paired with a public getter and setter, plus two nested holders, OperationTime for per-step time
 * strings and OrderImages for image references grouped into sections. No method computes,
 * validates or converts anything, so each getter returns exactly what its setter last stored, or
 * the Java default if nothing was stored. Accessor names keep the fields' underscore spelling, so
 * standard JavaBean introspection yields property names identical to the field names. The class
 * also implements OrderInfoInterface, which declares at least getOrder_id and
 * getSecond_start_time, the two methods marked @Override.
 */
package com.xg.smalldog.bean.taskbean;

import com.xg.smalldog.bean.OrderInfoInterface;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. A new instance
 * has every String and nested object null, the int fields at 0 and the float at 0.0, and it is
 * filled only through setters. equals and hashCode are not overridden, so two instances with
 * identical field values still compare unequal.
 */
public class TaskDescriptionInfo implements OrderInfoInterface {

    /**
     * Bean introspection turns getTrade_serial_no into the property trade_serial_no: it strips
     * "get" and lowercases the first letter of Trade_serial_no, which matches the field name
     * exactly. The same rule gives d11_source from getD11_source, because the second character is
     * a digit, not a capital.
     */
    private String trade_serial_no;
    private String order_id;
    private String search_img2;
    private String comments_type;
    private String reward_points;
    /**
     * Amounts such as price, order_amount and reward_points are held as text. Callers that do
     * arithmetic must parse them, and a null or non-numeric value fails at that parse, not here.
     */
    private String price;
    private String pay_sn;
    private String size;
    private String color;
    private String shop_name;
    private String account_id;
    private String account_name;
    private String user_id;
    private String eval_type;
    private String express_sn;
    private String item_id;
    private String order_status;
    private String first_start_time;
    private String first_end_time;
    private String second_start_time;
    /**
     * buy_num is also text, so a count of 2 is held as "2" and has to be parsed before it is
     * compared or multiplied.
     */
    private String buy_num;
    private String order_sn;
    /**
     * A primitive int cannot be null, so an unset compete_product reads as 0 and cannot be told
     * apart from an explicit 0. The same holds for has_comments_append, front_money and
     * front_time.
     */
    private int compete_product;
    private String trade_id;
    private String trade_type;
    private String order_amount;
    private String goods_name;
    private String goods_url;
    private String search_img;
    private String plat_refund;
    private int has_comments_append;
    /**
     * The only floating-point field. A value like 0.1 is stored as the nearest binary float, so
     * any display as money needs explicit rounding.
     */
    private float has_comments_rewards;
    /**
     * Both nested holders stay null until a setter installs one, so on a fresh instance a chained
     * read such as getOperation_time().getPay_time() throws NullPointerException. Check the outer
     * value first.
     */
    private OperationTime operation_time;
    private OrderImages order_images;
    private String order_prompt;
    private String plat_name;
    /**
     * front_money is an int while d11_front_money is a String. They are separate fields, and no
     * method converts between them or keeps them in step.
     */
    private int front_money;
    private String front_img;
    private String front_img2;
    private int front_time;
    private String front_status;

    /**
     * Plain strings with matching accessors further down. Nothing links them to the front_ fields
     * or checks their contents.
     */
    private String d11_source;
    private String d11_front_money;
    private String d11_final_payment;
    private String d11_activity_img;
    private String d11_goods_img;
    private String d11_activity_url;
    private String d11_activity_cate;

    /**
     * Held as text like every other time field here. Nothing parses it or compares it with
     * first_start_time or second_start_time.
     */
    private String d11_final_time;

    /**
     * Each getter returns the field reference as stored, with no copying, trimming or default
     * substitution, so null comes back as null.
     */
    public String getTrade_serial_no() {
        return trade_serial_no;
    }

    public void setTrade_serial_no(String trade_serial_no) {
        this.trade_serial_no = trade_serial_no;
    }

    public int getHas_comments_append() {
        return has_comments_append;
    }

    public void setHas_comments_append(int has_comments_append) {
        this.has_comments_append = has_comments_append;
    }

    public float getHas_comments_rewards() {
        return has_comments_rewards;
    }

    public void setHas_comments_rewards(float has_comments_rewards) {
        this.has_comments_rewards = has_comments_rewards;
    }

    public int getCompete_product() {
        return compete_product;
    }

    public void setCompete_product(int compete_product) {
        this.compete_product = compete_product;
    }


    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
    public String getSearch_img2() {
        return search_img2;
    }

    public void setSearch_img2(String search_img2) {
        this.search_img2 = search_img2;
    }


    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public String getOrder_prompt() {
        return order_prompt;
    }

    public void setOrder_prompt(String order_prompt) {
        this.order_prompt = order_prompt;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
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

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getEval_type() {
        return eval_type;
    }

    public void setEval_type(String eval_type) {
        this.eval_type = eval_type;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public void setExpress_sn(String express_sn) {
        this.express_sn = express_sn;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    /**
     * Declared among the methods rather than with the other fields. Placement has no effect, and
     * it starts null like the other strings.
     */
    private String cancel_time;

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    @Override
    public String getSecond_start_time() {
        return second_start_time;
    }

    /**
     * Code holding only the OrderInfoInterface type reads the id through this method, so it must
     * keep returning the same field that setOrder_id writes.
     */
    @Override
    public String getOrder_id() {
        return order_id;
    }

    public void setSecond_start_time(String second_start_time) {
        this.second_start_time = second_start_time;
    }


    /**
     * Returns the live nested object, not a copy, so setters called on the result change this
     * record's times directly.
     */
    public OperationTime getOperation_time() {
        return operation_time;
    }

    public void setOperation_time(OperationTime operation_time) {
        this.operation_time = operation_time;
    }

    public String getSearch_img() {
        return search_img;
    }

    public void setSearch_img(String search_img) {
        this.search_img = search_img;
    }

    /**
     * Shares the same way as getOperation_time: one OrderImages passed to two records through
     * setOrder_images makes later edits visible through both.
     */
    public OrderImages getOrder_images() {
        return order_images;
    }

    public void setOrder_images(OrderImages order_images) {
        this.order_images = order_images;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    /**
     * order_amount, price and buy_num are independent strings. Nothing derives one from the
     * others, so keeping them consistent falls to whoever sets them.
     */
    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getPlat_refund() {
        return plat_refund;
    }

    public void setPlat_refund(String plat_refund) {
        this.plat_refund = plat_refund;
    }

    public String getComments_type() {
        return comments_type;
    }

    public void setComments_type(String comments_type) {
        this.comments_type = comments_type;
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

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getReward_points() {
        return reward_points;
    }

    public void setReward_points(String reward_points) {
        this.reward_points = reward_points;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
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



    /**
     * front_money and front_time return 0 rather than null when unset, unlike front_img,
     * front_img2 and front_status.
     */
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

    public String getFront_status() {
        return front_status;
    }

    public void setFront_status(String front_status) {
        this.front_status = front_status;
    }

    /**
     * As a static nested class it can be created with new TaskDescriptionInfo.OperationTime()
     * without an outer instance. All of its fields are strings that stay null until set.
     */
    public static class OperationTime {

        private String pay_time;
        private String send_time;
        private String confirm_time;
        private String refund_time;
        private String comment_time;
        private String check_time;
        /**
         * Free text stored alongside the times. Nothing requires check_time to be set when this
         * is, or the reverse.
         */
        private String check_error;

        public String getCheck_error() {
            return check_error;
        }

        public void setCheck_error(String check_error) {
            this.check_error = check_error;
        }

        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }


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

    /**
     * Splits image references into five optional sections, each its own static class that stays
     * null until assigned. Readers must null-check a section before reading its image fields.
     */
    public static class OrderImages {

        /**
         * Independent of the outer record's order_id. Setting one leaves the other unchanged, so
         * anything that needs both must fill both.
         */
        private String order_id;
        private BrowseBean browse;
        private ReceiveBean receive;
        private CollectBean collect;
        private ConsultationBean consultation;
        private SearchBean search;

        public BrowseBean getBrowse() {
            return browse;
        }

        public void setBrowse(BrowseBean browse) {
            this.browse = browse;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public ReceiveBean getReceive() {
            return receive;
        }

        public void setReceive(ReceiveBean receive) {
            this.receive = receive;
        }

        public CollectBean getCollect() {
            return collect;
        }

        public void setCollect(CollectBean collect) {
            this.collect = collect;
        }

        public ConsultationBean getConsultation() {
            return consultation;
        }

        public void setConsultation(ConsultationBean consultation) {
            this.consultation = consultation;
        }

        public SearchBean getSearch() {
            return search;
        }

        public void setSearch(SearchBean search) {
            this.search = search;
        }

        /**
         * BrowseBean and SearchBean each declare their own kwd_img. A value set on one section is
         * not visible through the other.
         */
        public static class BrowseBean {

            private String kwd_img;
            private String goods_bottom_img;

            public String getGoods_bottom_img() {
                return goods_bottom_img;
            }

            public void setGoods_bottom_img(String goods_bottom_img) {
                this.goods_bottom_img = goods_bottom_img;
            }

            public String getKwd_img() {
                return kwd_img;
            }

            public void setKwd_img(String kwd_img) {
                this.kwd_img = kwd_img;
            }
        }

        /**
         * Two independent image slots. Either may be null while the other is set.
         */
        public static class ReceiveBean {

            private String delivery_img;
            private String goods_eval_img;

            public String getDelivery_img() {
                return delivery_img;
            }

            public void setDelivery_img(String delivery_img) {
                this.delivery_img = delivery_img;
            }

            public String getGoods_eval_img() {
                return goods_eval_img;
            }

            public void setGoods_eval_img(String goods_eval_img) {
                this.goods_eval_img = goods_eval_img;
            }
        }

        /**
         * Three independent image slots. Any subset may be null, and no setter checks the others.
         */
        public static class CollectBean {

            private String shop_cart_img;
            private String collect_shop_img;
            private String collect_goods_img;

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
        }

        /**
         * order_img and order_img2 are separate slots. Nothing orders them, requires the first
         * before the second, or rejects duplicates.
         */
        public static class ConsultationBean {

            private String order_img;
            private String talk_img;
            private String order_img2;

            public String getOrder_img2() {
                return order_img2;
            }

            public void setOrder_img2(String order_img2) {
                this.order_img2 = order_img2;
            }

            public String getTalk_img() {
                return talk_img;
            }

            public void setTalk_img(String talk_img) {
                this.talk_img = talk_img;
            }

            public String getOrder_img() {
                return order_img;
            }

            public void setOrder_img(String order_img) {
                this.order_img = order_img;
            }

        }

        /**
         * Holds a single kwd_img, not shared with BrowseBean's field of the same name.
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
    }

}
