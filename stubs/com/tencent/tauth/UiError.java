// Stands in for the QQ Connect SDK (com.tencent.tauth) UiError, which is not served.
// Written from this project's callers (LoginActivity) only.
package com.tencent.tauth;

/**
 * Why a QQ sign-in call failed.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
