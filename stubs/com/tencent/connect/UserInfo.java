// Stands in for the QQ Connect SDK (com.tencent.connect) UserInfo, which is not served.
// Written from this project's callers (LoginActivity) only.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's profile.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers, on the main thread, {ret: 0, msg, nickname, figureurl_qq_2} for a valid session
     * (the local user has no picture, so figureurl_qq_2 is empty), else onError.
     */
    public void getUserInfo(final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!token.isSessionValid()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(100030, "not signed in", null));
                }
            });
            return;
        }
        String openId = token.getOpenId();
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("msg", "");
            response.put("nickname", "QQ用户" + openId.substring(Math.max(0, openId.length() - 4)));
            response.put("figureurl_qq_2", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
