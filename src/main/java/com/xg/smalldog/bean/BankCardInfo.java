/*
 * Plain getter and setter holder whose snake_case field names mirror the keys of the server's
 * bank-card data. Every value is a String, including the review state.
 */
package com.xg.smalldog.bean;

/**
 * The bank card bound to the user, with its review state: binding_status "1" pending, "2"
 * approved, "3" rejected (check_reason says why).
 */
public class BankCardInfo {
    /**
     * The card number is kept as text, with no formatting applied here.
     */
    private String account_card;
    /**
     * The account holder's name as entered for the card.
     */
    private String account_name;
    private String bank_name;
    private String bank_short_name;
    /**
     * Compare with the string literals "1", "2" and "3", not with numbers.
     */
    private String binding_status;
    private String check_reason;
    /**
     * Province and city, together with sub_branch, place the branch where the card's account is
     * held.
     */
    private String province;
    private String city;
    /**
     * Same kind of value as ZhangInfo.sub_branch, the branch name chosen for the card.
     */
    private String sub_branch;

    public String getAccount_card() {
        return account_card;
    }

    public void setAccount_card(String account_card) {
        this.account_card = account_card;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_short_name() {
        return bank_short_name;
    }

    public void setBank_short_name(String bank_short_name) {
        this.bank_short_name = bank_short_name;
    }

    public String getBinding_status() {
        return binding_status;
    }

    public void setBinding_status(String binding_status) {
        this.binding_status = binding_status;
    }

    public String getCheck_reason() {
        return check_reason;
    }

    public void setCheck_reason(String check_reason) {
        this.check_reason = check_reason;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSub_branch() {
        return sub_branch;
    }

    public void setSub_branch(String sub_branch) {
        this.sub_branch = sub_branch;
    }
}
