/*
 * Keeps one order task's summary as mutable string and int properties and exposes it through
 * OrderInfoInterface. Only getSecond_start_time and getOrder_id carry @Override, and because the
 * class extends nothing else, those two must be declared by that interface, so renaming or
 * retyping them breaks compilation. Every other accessor returns what its setter stored, with null
 * for unset strings and 0 for the two ints.
 */
package com.xg.smalldog.bean.taskbean;

import com.xg.smalldog.bean.OrderInfoInterface;

/**
 * The interface is satisfied by the plain getters below; no logic sits behind them.
 */
public class OrderTaskInfo implements OrderInfoInterface{

    private String order_id;
    private String brush_order_sn;
    private String account_name;
    private String order_status;
    private String first_end_time;
    private String first_start_time;
    private String second_start_time;
    private String search_img;
    private String trade_type;
    private String item_title;
    private String order_sn;
    /**
     * A String here, although De11Bean holds reward_points as a double, so moving a value between
     * them needs conversion.
     */
    private String reward_points;
    private String order_amount;
    private String print_time;//打单时间
    /**
     * A String here, unlike the int price in De11Bean.
     */
    private String price;

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    /**
     * A String here, while De11Bean keeps cancel_time as an int.
     */
    private String cancel_time;

    public String getLimit_eval_time() {
        return limit_eval_time;
    }

    public void setLimit_eval_time(String limit_eval_time) {
        this.limit_eval_time = limit_eval_time;
    }

    private String limit_eval_time;

    public String getTrade_type_txt() {
        return trade_type_txt;
    }

    public void setTrade_type_txt(String trade_type_txt) {
        this.trade_type_txt = trade_type_txt;
    }

    private String trade_type_txt;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private String source;//任务来源


    public String getFront_status() {
        return front_status;
    }

    public void setFront_status(String front_status) {
        this.front_status = front_status;
    }

    /**
     * A String in this class but an int in De11Bean, so the same status can arrive in either form.
     */
    private String front_status;


    public String getUncheck_reason() {
        return uncheck_reason;
    }

    public void setUncheck_reason(String uncheck_reason) {
        this.uncheck_reason = uncheck_reason;
    }

    private String uncheck_reason;

    public int getCheck_error() {
        return check_error;
    }

    public void setCheck_error(int check_error) {
        this.check_error = check_error;
    }

    /**
     * An int that defaults to 0, so an unset value reads the same as an explicit 0.
     */
    private int check_error;

    public int getHas_comments_append() {
        return has_comments_append;
    }

    public void setHas_comments_append(int has_comments_append) {
        this.has_comments_append = has_comments_append;
    }

    /**
     * Follows the same default rule as check_error: it reads 0 both when unset and when set to 0.
     */
    private int has_comments_append;

    public String getPrint_time() {
        return print_time;
    }

    public void setPrint_time(String print_time) {
        this.print_time = print_time;
    }
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPlat_refund() {
        return plat_refund;
    }

    public void setPlat_refund(String plat_refund) {
        this.plat_refund = plat_refund;
    }

    private String plat_refund;

    /**
     * Overrides the interface method, so callers holding only an OrderInfoInterface reach this
     * field.
     */
    @Override
    public String getSecond_start_time() {
        return second_start_time;
    }

    public void setSecond_start_time(String second_start_time) {
        this.second_start_time = second_start_time;
    }

    /**
     * Carries the same interface link: the String order_id is what interface callers see, not the
     * int id used in NextTaskInfo.TradeInfoBean.
     */
    @Override
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getBrush_order_sn() {
        return brush_order_sn;
    }

    public void setBrush_order_sn(String brush_order_sn) {
        this.brush_order_sn = brush_order_sn;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getFirst_end_time() {
        return first_end_time;
    }

    public void setFirst_end_time(String first_end_time) {
        this.first_end_time = first_end_time;
    }

    public String getSearch_img() {
        return search_img;
    }

    public void setSearch_img(String search_img) {
        this.search_img = search_img;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public String getFirst_start_time() {
        return first_start_time;
    }

    public void setFirst_start_time(String first_start_time) {
        this.first_start_time = first_start_time;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getReward_points() {
        return reward_points;
    }

    public void setReward_points(String reward_points) {
        this.reward_points = reward_points;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}
