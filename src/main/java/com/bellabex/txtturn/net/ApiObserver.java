package com.bellabex.txtturn.net;

/**
 * Observer for the ApiResponse calls, where code 0 means success. A success envelope goes to
 * onSuccess whole; a failed envelope goes to onFailure with its code and msg; a call that ended
 * in an error (no connection, HTTP error status, unreadable body) goes to onFailure with -1 and
 * the error's message. A null Resource, or one with neither result nor error, triggers nothing.
 * Written in Java so Kotlin subclasses may declare the message as String or String?.
 */
public abstract class ApiObserver<T> extends BaseObserver<ApiResponse<T>> {

    public abstract void onSuccess(ApiResponse<T> response);

    public abstract void onFailure(int code, String message);

    @Override
    public void callback(ApiResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response);
        } else {
            onFailure(response.getCode(), response.getMsg());
        }
    }

    @Override
    protected void onError(Throwable error) {
        onFailure(-1, error.getMessage() != null ? error.getMessage() : error.toString());
    }
}
