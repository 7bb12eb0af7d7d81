package app.common

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Handler
import android.os.Looper

/**
 * Asks the media scanner to index [path] as soon as it is constructed, and calls
 * [callback] on the main thread once the scan has completed.
 */
class MediaScanner(context: Context, path: String, callback: ScanCallback) {

    /**
     * Told when the scan of the file has completed.
     */
    interface ScanCallback {
        fun onComplete()
    }

    init {
        val main = Handler(Looper.getMainLooper())
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { _, _ ->
            main.post { callback.onComplete() }
        }
    }
}
