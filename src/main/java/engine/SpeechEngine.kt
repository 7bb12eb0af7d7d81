package engine

import android.content.Context
import callback.EngineCallback
import com.baidu.speech.Recognizer

/**
 * Speech recognition engine of the voice screen: wraps the recogniser and sends its events to
 * [callback].
 */
class SpeechEngine(context: Context, callback: EngineCallback) {
    private val recognizer = Recognizer(context.applicationContext).apply { setListener(callback) }

    /** Loads the offline model described by [params] (see OfflineParams). */
    fun setup(params: Map<String, Any>) {
        recognizer.loadOffline(params)
    }

    /** Starts listening with [params]; a running recognition is dropped first. */
    fun start(params: Map<String?, Any?>) {
        recognizer.start(params)
    }

    /** Stops listening; what was heard so far is still recognised. */
    fun stop() {
        recognizer.stop()
    }

    /** Drops any recognition and the callback; the engine stays silent afterwards. */
    fun release() {
        recognizer.release()
    }
}
