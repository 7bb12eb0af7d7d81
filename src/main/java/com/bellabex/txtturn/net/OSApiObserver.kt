package com.bellabex.txtturn.net

/**
 * 自封装 API 响应观察者
 */
abstract class OSApiObserver<R> : BaseObserver<OSApiResponse<R>>() {
    abstract fun onSuccess(model: OSApiResponse<R>)
    abstract fun onFailure(code: Int, message: String)

    /**
     * On success the whole response is passed on. On failure only the code and message are passed.
     */
    override fun callback(response: OSApiResponse<R>) {
        if (response.isSuccess) {
            onSuccess(response)
        } else {
            onFailure(response.code, response.message)
        }
    }

    /**
     * A call that ended in an error goes to onFailure with -1 and the error's message.
     */
    override fun onError(throwable: Throwable) {
        onFailure(-1, throwable.message ?: throwable.toString())
    }

    companion object {
        /**
         * 日志TAG
         */
        private const val TAG = "Request"
    }
}
