/*
 * Sends a form as a POST to the server's text2audio path and saves an audio reply to a file, using
 * one OkHttpClient held by a single instance from get(). download only enqueues the call, so
 * OnDownloadListener hears the result later, on OkHttp's background thread. An audio reply is
 * copied in chunks with percentage progress and then reported as success; a network error, a copy
 * error or any other content type is reported as a failure.
 */
package com.bellabex.txtturn.net

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 使用 OKHttp3 的单例工具类
 */
class DownloadUtil private constructor() {
    private val okHttpClient: OkHttpClient

    /**
     * 下载监听
     */
    interface OnDownloadListener {
        /**
         * 下载成功
         */
        fun onDownloadSuccess(file: File?)

        /**
         * 下载进度
         */
        fun onDownloading(progress: Int)

        /**
         * 下载失败
         */
        fun onDownloadFailed(description: String?)
    }

    /**
     * Returns at once; the listener is called from OkHttp's worker thread, not from the caller's
     * thread.
     */
    fun download(body: FormBody, destFile: String, listener: OnDownloadListener) {
        val request: Request = Request.Builder()
            .url(ApiManager.server() + "/text2audio")
            .post(body)
            .build()
        val call: Call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed(e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                // A body with no content type gives null, and toString turns it into the text
                // "null", so that reply takes the failure branch.
                val contentType = response.body!!.contentType().toString()
                if (contentType.startsWith("audio/")) {
                    val buffer = ByteArray(2048)
                    var outStream: FileOutputStream? = null
                    var inputStream: InputStream? = null

                    // 保存音频的目标文件
                    val file = File(destFile)

                    try {
                        inputStream = response.body!!.byteStream()
                        val total: Long = response.body!!.contentLength()
                        // Opening the stream creates the file at destFile or overwrites one
                        // already there.
                        outStream = FileOutputStream(file)
                        var sum: Long = 0

                        while (true) {
                            val len: Int = inputStream.read(buffer)
                            // read returns -1 only at the end of the stream; any other count is
                            // the number of bytes now in buffer.
                            if (len == -1) break
                            outStream.write(buffer, 0, len)
                            sum += len
                            // Float division keeps the fraction until the final toInt. For
                            // example, sum 1024 of total 4096 gives 25.
                            // A reply of unknown length (total -1) reports no progress.
                            val progress = (sum * 1.0f / total * 100).toInt()
                            if (total > 0) listener.onDownloading(progress)
                        }

                        outStream.flush()
                        // Success is reported only after the whole stream has been copied and
                        // flushed.
                        listener.onDownloadSuccess(file)
                    } catch (e: Exception) {
                        // A read or write error is reported as a failure, and the partly written
                        // file is not deleted here.
                        listener.onDownloadFailed(e.toString())
                    } finally {
                        // Each close has its own try, so an error closing the input stream still
                        // lets the output stream close.
                        try {
                            inputStream?.close()
                        } catch (ignored: IOException) {
                        }
                        try {
                            outStream?.close()
                        } catch (ignored: IOException) {
                        }
                    }
                } else {
                    // A reply that is not audio is closed without being read and reported with a
                    // fixed message.
                    response.close()
                    listener.onDownloadFailed("读取出错！")
                }
            }
        })
    }

    companion object {

        private var downloadUtil: DownloadUtil? = null

        /**
         * Creates the instance on the first call; later calls return that same instance and its
         * client.
         */
        fun get(): DownloadUtil {
            if (downloadUtil == null) {
                downloadUtil = DownloadUtil()
            }
            return downloadUtil!!
        }
    }

    init {
        okHttpClient = OkHttpClient()
    }

}
