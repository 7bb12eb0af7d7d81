// Stands in for the QQ Connect SDK (com.tencent.tauth) IUiListener, which is not served.
// Written from this project's callers (LoginActivity) only.
package com.tencent.tauth;

/**
 * Answer of a QQ sign-in call; onComplete gets an org.json.JSONObject.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
