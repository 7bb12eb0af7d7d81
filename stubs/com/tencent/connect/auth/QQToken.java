// Stands in for the QQ Connect SDK (com.tencent.connect.auth) QQToken, which is not served.
// Written from this project's callers (LoginActivity) only.
package com.tencent.connect.auth;

/**
 * The signed-in QQ user's openid and access token, with the token's expiry time.
 */
public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private long expireTimeMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @param expiresIn seconds the token stays valid from now
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds = 0;
        if (expiresIn != null) {
            try {
                seconds = (long) Double.parseDouble(expiresIn.trim());
            } catch (NumberFormatException e) {
                seconds = 0;
            }
        }
        this.expireTimeMillis = System.currentTimeMillis() + seconds * 1000;
    }

    /**
     * True while an openid and an unexpired access token are held.
     */
    public boolean isSessionValid() {
        return openId != null && accessToken != null && System.currentTimeMillis() < expireTimeMillis;
    }
}
