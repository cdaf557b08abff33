/*
 * Holds one VIP plan with mixed types. Month, price and group are ints, while give_point is a
 * String, so it must be parsed before any arithmetic with price.
 */
package com.xg.smalldog.bean;

/**
 * One VIP plan of the plan list: months bought, price in points, points given with it, and
 * group_id (2 = VIP group). defaultX is the plan's "default" flag.
 */
public class VipInfo {
    private String id;
    /**
     * An int, so compare it with 2 numerically.
     */
    private int group_id;
    private int month;
    /**
     * Price in points, not money.
     */
    private int price;
    /**
     * Text, unlike price; parse it before adding it to a points total.
     */
    private String give_point;
    /**
     * Named defaultX because default is a Java keyword and cannot be a field name.
     */
    private boolean defaultX;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getGive_point() {
        return give_point;
    }

    public void setGive_point(String give_point) {
        this.give_point = give_point;
    }

    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }
}
