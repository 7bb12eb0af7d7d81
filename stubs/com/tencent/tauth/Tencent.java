// Stands in for the QQ Connect SDK (com.tencent.tauth) Tencent, which is not served and needs the
// QQ app. Plain local sign-in: login signs the local user in at once with an openid kept for this
// install and a fresh access token. Written from this project's callers only.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * One QQ session per app id and application: login, logout, the session's openid and token.
 */
public class Tencent {

    /** Seconds a token made at login stays valid (90 days). */
    private static final long EXPIRES_IN = 7776000L;
    private static final String PREFS = "tencent_signin";

    private static Tencent instance;

    private final Context context;
    private final QQToken qqToken;

    private Tencent(String appId, Context context) {
        this.context = context.getApplicationContext();
        this.qqToken = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (instance == null || !instance.qqToken.getAppId().equals(appId)
                || instance.context != context.getApplicationContext()) {
            instance = new Tencent(appId, context);
        }
        return instance;
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return createInstance(appId, context);
    }

    /**
     * The user's consent to the SDK's privacy terms; the local sign-in collects nothing.
     */
    public static void setIsPermissionGranted(boolean granted) {
    }

    /**
     * Signs the local user in and answers, on the main thread, a JSONObject
     * {ret: 0, openid, access_token, expires_in}. The openid is the same on every login of this
     * install; the token is new each time.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            prefs.edit().putString("openid", openId).apply();
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        qqToken.setOpenId(openId);
        qqToken.setAccessToken(accessToken, String.valueOf(EXPIRES_IN));

        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    /**
     * Ends the session: the openid and token are dropped.
     */
    public void logout(Context context) {
        qqToken.setOpenId(null);
        qqToken.setAccessToken(null, "0");
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /**
     * Login answers its listener directly and starts no activity, so no result is ever ours.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /**
     * Login answers its listener directly, so an Intent never carries a QQ result.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
