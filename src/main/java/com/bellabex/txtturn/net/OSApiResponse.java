/*
 * Holds the reply envelope used by asrCreate, FileDeldet and getOssToken: a code, a message and a
 * payload. code starts at 200, which isSuccess treats as success, so an instance whose code is
 * never set counts as successful.
 */
package com.bellabex.txtturn.net;

public final class OSApiResponse<T> {

    private int code = 200;
    private String message;
    private T data;

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isSuccess() {
        return this.code == 200;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final T getData() {
        return this.data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message='" + message + "', data=" + data + '}';
    }

}
