/*
 * Wraps a single OrderBean.OrderData with a flag, sharing its fields with the list response.
 */
package com.quadevan.bean;

public class OrderDetailsBean {

    private String flag;
    private OrderBean.OrderData data;

    public String getFlag() {
        return flag;
    }

    public OrderBean.OrderData getData() {
        return data;
    }
}
