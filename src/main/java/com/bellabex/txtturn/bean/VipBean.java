package com.bellabex.txtturn.bean;

/**
 * Reply of /txtturn/getVipMember. v_t is the end of the membership as the server sends it.
 */
public class VipBean {

    private boolean isVIP;
    private String v_t;

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean isVIP) {
        this.isVIP = isVIP;
    }

    public String getV_t() {
        return v_t;
    }

    public void setV_t(String v_t) {
        this.v_t = v_t;
    }

    @Override
    public String toString() {
        return "VipBean{" +
            "isVIP=" + isVIP +
            ", v_t='" + v_t + '\'' +
            '}';
    }
}
