/*
 * Holds a signed-in member and moves it through a Parcel: writeToParcel writes memberId, the VIP
 * flag as an int, v_t, then a presence int and, only when wx is set, its nickname and avatar URL;
 * the Parcel constructor reads the same fields back in the same order, and CREATOR exposes that
 * constructor to the platform.
 */
package com.bellabex.txtturn.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of /txtturn/wx_login and /txtturn/qq_login: the member, its VIP state and end (v_t), and
 * the profile shown in the person centre (wx, filled for both WeChat and QQ sign-in). Parcelable,
 * because it is kept in KvStore under USER_BEAN.
 */
public class LoginBean implements Parcelable {

    private String memberId;
    private boolean isVIP;
    private String v_t;
    private Wx wx;

    public LoginBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; a swap would put strings into the wrong
     * fields or shift every later read.
     */
    protected LoginBean(Parcel in) {
        memberId = in.readString();
        isVIP = in.readInt() != 0;
        v_t = in.readString();
        // A 0 leaves wx null, so a member saved without a profile comes back without one; a 1
        // builds a fresh Wx from the next two strings.
        if (in.readInt() != 0) {
            wx = new Wx();
            wx.setNickname(in.readString());
            wx.setHeadimgurl(in.readString());
        }
    }

    public static final Creator<LoginBean> CREATOR = new Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel in) {
            return new LoginBean(in);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };

    /**
     * Wx is not Parcelable, so only its two strings are written by hand; a field added to Wx must
     * be added here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeInt(isVIP ? 1 : 0);
        dest.writeString(v_t);
        // The 1 or 0 here is the marker the Parcel constructor checks before reading the profile
        // strings.
        dest.writeInt(wx != null ? 1 : 0);
        if (wx != null) {
            dest.writeString(wx.getNickname());
            dest.writeString(wx.getHeadimgurl());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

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

    public Wx getWx() {
        return wx;
    }

    public void setWx(Wx wx) {
        this.wx = wx;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
                "memberId='" + memberId + '\'' +
                ", isVIP=" + isVIP +
                ", v_t='" + v_t + '\'' +
                ", wx=" + wx +
                '}';
    }

    /**
     * The member's nickname and avatar URL.
     */
    public static class Wx {

        private String nickname;
        private String headimgurl;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        @Override
        public String toString() {
            return "Wx{" +
                    "nickname='" + nickname + '\'' +
                    ", headimgurl='" + headimgurl + '\'' +
                    '}';
        }
    }
}
