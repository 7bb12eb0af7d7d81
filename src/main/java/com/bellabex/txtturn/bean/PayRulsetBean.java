package com.bellabex.txtturn.bean;

/**
 * Reply of /txtturn/queryOrder for a paid order. v_t is the end of the membership.
 */
public class PayRulsetBean {

    private String v_t;

    public String getV_t() {
        return v_t;
    }

    public void setV_t(String v_t) {
        this.v_t = v_t;
    }

    @Override
    public String toString() {
        return "PayRulsetBean{" +
            "v_t='" + v_t + '\'' +
            '}';
    }
}
