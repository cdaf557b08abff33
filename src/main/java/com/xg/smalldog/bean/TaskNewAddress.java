/*
 * Holds the changed delivery address of an order; all six values are strings as the server sends
 * them.
 */
package com.xg.smalldog.bean;

/**
 * The new delivery address of an order, as the server returns it after a change (names of
 * province, city and district, street address, receiver phone and name).
 */
public class TaskNewAddress {
    private String province;
    private String city;
    /**
     * The district level, below province and city.
     */
    private String region;
    /**
     * The street part only; the full address is province, city, region and this value together.
     */
    private String address;
    /**
     * The receiver's phone number, kept as text exactly as it is sent.
     */
    private String receive_mobile;
    private String receive_name;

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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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
}
