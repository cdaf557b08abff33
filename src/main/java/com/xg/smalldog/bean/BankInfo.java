/*
 * Holds a bank's display name together with its code, both as strings taken as they stand.
 */
package com.xg.smalldog.bean;

/**
 * One bank of assets/mybank.json: display name and bank code (e.g. "ICBC").
 */
public class BankInfo {
    private String bank_name;
    /**
     * Holds the bank code, which is text, not a numeric value.
     */
    private String bank_num;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_num() {
        return bank_num;
    }

    public void setBank_num(String bank_num) {
        this.bank_num = bank_num;
    }
}
