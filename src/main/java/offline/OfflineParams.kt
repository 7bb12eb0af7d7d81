package offline

import com.baidu.speech.Recognizer

/**
 * Parameters for offline recognition.
 */
object OfflineParams {
    /** The parameters that load the offline model into the engine (see SpeechEngine.setup). */
    fun fetchOfflineParams(): Map<String, Any> =
        mapOf(Recognizer.PARAM_MODEL_DIR to OfflineHelper.MODEL_DIR)
}
