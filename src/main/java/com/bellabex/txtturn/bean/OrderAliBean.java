/*
 * Carries the two strings of an Alipay order reply through plain getters and setters; nothing is
 * checked or parsed, so either may be null if the reply lacks it.
 */
package com.bellabex.txtturn.bean;

/**
 * Reply of /txtturn/ali_pay: the signed order string for PayTask and the order number.
 */
public class OrderAliBean {

    private String order_info;
    private String order_no;

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    @Override
    public String toString() {
        return "OrderAliBean{" +
            "order_info='" + order_info + '\'' +
            ", order_no='" + order_no + '\'' +
            '}';
    }
}
