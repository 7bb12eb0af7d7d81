/*
 * Holds the app server's reply envelope: a numeric code, a message and a typed payload. isSuccess
 * treats only code 0 as success, so an instance whose code was never set also reports success.
 */
package com.bellabex.txtturn.net;

public class ApiResponse<T> {

    private int code;
    private String msg;
    private T data;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final boolean isSuccess() {
        return this.code == 0;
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

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }

}
