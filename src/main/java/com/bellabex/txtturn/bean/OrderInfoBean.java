/*
 * Two-level holder of a WeChat pay order: the outer object keeps the order number and a nested
 * OrderInfo with the six payment request fields, all strings kept as received without checks.
 */
package com.bellabex.txtturn.bean;

/**
 * Reply of /txtturn/wechat_pay: the order number and the request fields for WeChat pay.
 */
public class OrderInfoBean {

    private String order_no;
    /**
     * Stays null until set, and then each getter called on it would throw a NullPointerException.
     */
    private OrderInfo order_info;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public OrderInfo getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfo order_info) {
        this.order_info = order_info;
    }

    /**
     * Prints the nested OrderInfo through Object's default toString, since OrderInfo does not
     * override it, so its fields do not appear.
     */
    @Override
    public String toString() {
        return "OrderInfoBean{" +
            "order_no='" + order_no + '\'' +
            ", order_info=" + order_info +
            '}';
    }

    /**
     * The fields of a WeChat PayReq.
     */
    public static class OrderInfo {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Kept as text rather than a number, so it passes through unparsed and unchanged.
         */
        private String timestamp;
        /**
         * Stored as sent; no code here computes or checks it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
