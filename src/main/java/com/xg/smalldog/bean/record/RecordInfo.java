/*
 * Holds one record row as fourteen String properties, each with a plain getter and setter that
 * store and return the value unchanged, with no validation, conversion or derived values. Amounts,
 * counts, times and statuses all stay as text, so code that sorts, sums or compares them must
 * parse them first. Every property is null until its setter runs.
 */
package com.xg.smalldog.bean.record;

/**
 * The fields fall into a withdrawal-prefixed group, an action-prefixed group, and order_sn,
 * score_nums and status_txt. Nothing in the class ties the groups together or requires any of
 * them, so an instance may carry either set, both, or neither.
 */
public class RecordInfo {
    private String action_week;
    private String add_time;
    /**
     * Kept as text, so a value such as "12.50" comes back exactly as set; nothing here rounds it,
     * checks that it is numeric, or rejects an empty string.
     */
    private String user_amount;
    /**
     * A count stored as a String. Compared as text, "9" sorts after "10", so numeric ordering
     * needs parsing by the caller.
     */
    private String withdrawal_cnt;
    private String withdrawal_desc;
    private String withdrawal_id;
    private String withdrawal_sn;
    private String withdrawal_status;
    private String action_time;
    private String action_type;
    private String comments;
    private String order_sn;
    private String score_nums;
    private String status_txt;

    /**
     * Accessors are laid out in a different order from the fields; in Java this has no effect on
     * behaviour.
     */
    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getAction_week() {
        return action_week;
    }

    public void setAction_week(String action_week) {
        this.action_week = action_week;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getUser_amount() {
        return user_amount;
    }

    public void setUser_amount(String user_amount) {
        this.user_amount = user_amount;
    }

    public String getWithdrawal_cnt() {
        return withdrawal_cnt;
    }

    public void setWithdrawal_cnt(String withdrawal_cnt) {
        this.withdrawal_cnt = withdrawal_cnt;
    }

    public String getWithdrawal_desc() {
        return withdrawal_desc;
    }

    public void setWithdrawal_desc(String withdrawal_desc) {
        this.withdrawal_desc = withdrawal_desc;
    }

    public String getWithdrawal_id() {
        return withdrawal_id;
    }

    public void setWithdrawal_id(String withdrawal_id) {
        this.withdrawal_id = withdrawal_id;
    }

    public String getWithdrawal_sn() {
        return withdrawal_sn;
    }

    public void setWithdrawal_sn(String withdrawal_sn) {
        this.withdrawal_sn = withdrawal_sn;
    }

    public String getWithdrawal_status() {
        return withdrawal_status;
    }

    public void setWithdrawal_status(String withdrawal_status) {
        this.withdrawal_status = withdrawal_status;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getScore_nums() {
        return score_nums;
    }

    public void setScore_nums(String score_nums) {
        this.score_nums = score_nums;
    }
}
