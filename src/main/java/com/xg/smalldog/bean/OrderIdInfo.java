/*
 * Wraps one order id so that a list of them can travel in a Bundle as Serializable.
 */
package com.xg.smalldog.bean;

import java.io.Serializable;

/**
 * Id of one order chosen for a principal withdrawal; passed between screens in a Bundle.
 */
public class OrderIdInfo implements Serializable {
    /**
     * A fixed id keeps serialized instances readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
