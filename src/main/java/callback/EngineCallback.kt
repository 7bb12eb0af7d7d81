package callback

import android.os.Handler
import com.baidu.speech.RecognizerListener

/**
 * Turns recogniser events into status messages for [handler]: what = one of the STATUS_ codes;
 * a result is STATUS_FINISHED with arg2 = 1 and obj = the text, a failure is STATUS_FINISHED
 * with arg1 = the error code, arg2 = 0 and obj = the error message.
 */
class EngineCallback(private val handler: Handler) : RecognizerListener {

    override fun onReady() = send(STATUS_READY)

    override fun onBeginOfSpeech() = send(STATUS_SPEAKING)

    override fun onEndOfSpeech() = send(STATUS_RECOGNITION)

    override fun onFinalResult(text: String) {
        handler.obtainMessage(STATUS_FINISHED, 0, 1, text).sendToTarget()
    }

    override fun onLongSpeechFinished() = send(STATUS_LONG_SPEECH_FINISHED)

    override fun onError(code: Int, message: String) {
        handler.obtainMessage(STATUS_FINISHED, code, 0, message).sendToTarget()
    }

    override fun onExit() = send(STATUS_NONE)

    private fun send(status: Int) {
        handler.sendEmptyMessage(status)
    }

    companion object {
        /** Idle. */
        const val STATUS_NONE = 2
        /** Listening. */
        const val STATUS_READY = 3
        /** Speech heard. */
        const val STATUS_SPEAKING = 4
        /** Speech ended, being recognised. */
        const val STATUS_RECOGNITION = 5
        /** One result (or a failure). */
        const val STATUS_FINISHED = 6
        /** Long speech session done. */
        const val STATUS_LONG_SPEECH_FINISHED = 7
    }
}
