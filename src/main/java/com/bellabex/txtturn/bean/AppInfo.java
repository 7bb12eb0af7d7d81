package com.bellabex.txtturn.bean;

/**
 * Reply of /service/api/functionSwitch: the config switches. Kotlin reads them as aBoolean
 * (the discuss entry) and aBooleanAd (adverts).
 */
public class AppInfo {

    private boolean aBoolean;
    private boolean aBooleanAd;

    public boolean getABoolean() {
        return aBoolean;
    }

    public void setABoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    public boolean getABooleanAd() {
        return aBooleanAd;
    }

    public void setABooleanAd(boolean aBooleanAd) {
        this.aBooleanAd = aBooleanAd;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
            "aBoolean=" + aBoolean +
            ", aBooleanAd=" + aBooleanAd +
            '}';
    }
}
