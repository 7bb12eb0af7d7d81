package app.media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import com.bellabex.txtturn.bean.MediaInfo
import java.io.File

/**
 * Audio files for the lists: every audio file the MediaStore knows, or the audio files of one
 * folder (the works list).
 */
object AudioRepository {

    /**
     * Extensions of the audio files the app writes; other files in a works folder are skipped.
     */
    private val audioExtensions = setOf("mp3", "aac", "m4a", "wav", "flac")

    /**
     * Every audio file in the MediaStore, newest first.
     */
    @JvmStatic
    fun queryAudio(context: Context): ArrayList<MediaInfo> =
        queryMedia(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)

    /**
     * Every file of the MediaStore collection [uri] (audio or video), newest first.
     */
    internal fun queryMedia(context: Context, uri: Uri): ArrayList<MediaInfo> {
        val list = ArrayList<MediaInfo>()
        val projection = arrayOf(
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.SIZE
        )
        context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
        )?.use { cursor ->
            val path = cursor.getColumnIndexOrThrow(projection[0])
            val name = cursor.getColumnIndexOrThrow(projection[1])
            val duration = cursor.getColumnIndexOrThrow(projection[2])
            val modified = cursor.getColumnIndexOrThrow(projection[3])
            val size = cursor.getColumnIndexOrThrow(projection[4])
            while (cursor.moveToNext()) {
                val info = MediaInfo()
                info.path = cursor.getString(path)
                info.displayName = cursor.getString(name)
                info.duration = cursor.getLong(duration)
                info.lastModified = cursor.getLong(modified)
                info.size = cursor.getLong(size)
                list.add(info)
            }
        }
        return list
    }

    /**
     * The audio files directly inside [dir], newest first; empty when the folder does not exist.
     * The duration is read from each file.
     */
    @JvmStatic
    fun queryAudio(context: Context, dir: String): ArrayList<MediaInfo> {
        val files = File(dir).listFiles() ?: return ArrayList()
        val list = ArrayList<MediaInfo>()
        files.filter { it.isFile && it.extension.lowercase() in audioExtensions }
            .sortedByDescending { it.lastModified() }
            .forEach { file ->
                val info = MediaInfo()
                info.path = file.absolutePath
                info.displayName = file.name
                info.duration = readDuration(file.absolutePath)
                info.lastModified = file.lastModified() / 1000
                info.size = file.length()
                list.add(info)
            }
        return list
    }

    /**
     * Duration in milliseconds from the file's metadata, 0 when it cannot be read.
     */
    private fun readDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }
}
