package com.bellabex.txtturn.bean;

/**
 * Reply of /service/api/iosFunctionSwitch: the number of free uses.
 */
public class TimesBean {

    private int times;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    @Override
    public String toString() {
        return "TimesBean{" +
            "times=" + times +
            '}';
    }
}
