/*
 * Single-field holder; the branch name is the same value that BankCardInfo stores.
 */
package com.xg.smalldog.bean;

/**
 * One branch (支行) of a bank in a city, as listed by the bank-branch endpoint.
 */
public class ZhangInfo {
    private String sub_branch;

    public String getSub_branch() {
        return sub_branch;
    }

    public void setSub_branch(String sub_branch) {
        this.sub_branch = sub_branch;
    }
}
