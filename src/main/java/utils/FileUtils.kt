package utils

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

/**
 * File name helpers and the one delete call for files the app has written.
 */
object FileUtils {

    /**
     * The extension without the dot, e.g. "mp3" for "/a/b.mp3"; "" when the name has none.
     */
    @JvmStatic
    fun getFileExtension(path: String): String {
        val name = getFileName(path)
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1)
    }

    /**
     * The last path segment, e.g. "b.mp3" for "/a/b.mp3".
     */
    @JvmStatic
    fun getFileName(path: String): String = File(path).name

    /**
     * The file name without its extension, e.g. "b" for "/a/b.mp3".
     */
    @JvmStatic
    fun getNameWithoutExtension(path: String): String {
        val name = getFileName(path)
        val dot = name.lastIndexOf('.')
        return if (dot < 0) name else name.substring(0, dot)
    }

    /**
     * Deletes the file at [path]; true when it is gone afterwards.
     */
    @JvmStatic
    fun deleteFile(path: String): Boolean {
        val file = File(path)
        return !file.exists() || file.delete()
    }

    /**
     * Moves [oldPath] to [newPath]; true on success.
     */
    @JvmStatic
    fun renameFile(oldPath: String, newPath: String): Boolean = File(oldPath).renameTo(File(newPath))

    /**
     * Has the media scanner look at [path] again, so a deleted or renamed file leaves the
     * MediaStore lists and a new one enters them.
     */
    @JvmStatic
    fun notifyMediaStore(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
