package com.bellabex.txtturn.bean;

/**
 * The QQ sign-in answer and the QQ user info, read from the same JSON: openid, access_token
 * and expires_in (seconds) from login, nickname from the user info.
 */
public class QQLogin {

    private String openid;
    private String access_token;
    private long expires_in;
    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "QQLogin{" +
            "openid='" + openid + '\'' +
            ", access_token='" + access_token + '\'' +
            ", expires_in=" + expires_in +
            ", nickname='" + nickname + '\'' +
            '}';
    }
}
