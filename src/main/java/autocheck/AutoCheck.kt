package autocheck

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import com.baidu.speech.Recognizer
import offline.OfflineHelper
import java.io.File

/**
 * Checks, in the background, that recognition can run with the given parameters: the microphone
 * permission and file, the programs the recogniser calls, the offline model (when
 * [enableOffline]) and the language pid. When done it sends [handler] a message with
 * what = [MSG_CHECK_DONE] and obj = this; read the outcome with [obtainErrorMessage] while
 * holding this object's lock.
 */
class AutoCheck(
    private val context: Context,
    private val handler: Handler,
    private val enableOffline: Boolean
) {
    private val errors = ArrayList<String>()

    /** Runs the check for the parameters recognition will start with. */
    fun start(params: Map<String?, Any?>) {
        Thread({
            val found = check(HashMap(params))
            synchronized(this) {
                errors.clear()
                errors.addAll(found)
            }
            handler.obtainMessage(MSG_CHECK_DONE, this).sendToTarget()
        }, "speech-autocheck").start()
    }

    /** The problems found, one per line; empty when everything is in place. */
    @Synchronized
    fun obtainErrorMessage(): String = errors.joinToString("\n")

    private fun check(params: Map<String?, Any?>): List<String> {
        val found = ArrayList<String>()
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            found.add("RECORD_AUDIO permission not granted")
        }
        val mic = System.getProperty(Recognizer.MIC_PROPERTY)
        if (mic.isNullOrEmpty()) {
            found.add("no microphone: ${Recognizer.MIC_PROPERTY} is not set")
        } else if (!File(mic).canRead()) {
            found.add("microphone file cannot be read: $mic")
        }
        for (program in listOf(Recognizer.CONVERTER, Recognizer.DECODER)) {
            if (!onPath(program)) found.add("program not found: $program")
        }
        if (enableOffline) {
            for (name in listOf("en-us", "en-us.lm.bin", "cmudict-en-us.dict")) {
                val file = File(OfflineHelper.MODEL_DIR, name)
                if (!file.exists()) found.add("offline model file missing: $file")
            }
        }
        if (params["pid"] !is Number) {
            found.add("pid missing")
        }
        return found
    }

    private fun onPath(program: String): Boolean =
        (System.getenv("PATH") ?: "").split(File.pathSeparator)
            .any { it.isNotEmpty() && File(it, program).canExecute() }

    companion object {
        /** what of the message sent when the check is done. */
        const val MSG_CHECK_DONE = 100
    }
}
