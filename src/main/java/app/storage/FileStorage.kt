package app.storage

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The one place that names new output files: Music/txtturn/ in the public storage, the folder
 * WorkActivity lists. The path is built from the storage root and DIRECTORY_MUSIC exactly as
 * WorkActivity builds it, so both always name the same folder.
 */
object FileStorage {

    /**
     * Path for a new output file, `<name><milliseconds><suffix>`, e.g. "转换格式1700000000000.mp3".
     * The txtturn folder is created if missing; the file itself is not.
     */
    @JvmStatic
    fun buildOutputPath(context: Context, suffix: String?, name: String): String {
        val dir = File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_MUSIC + "/txtturn"
        )
        if (!dir.exists()) dir.mkdirs()
        return File(dir, name + System.currentTimeMillis() + (suffix ?: "")).absolutePath
    }
}
