package app.media

import android.content.Context
import android.provider.MediaStore
import com.bellabex.txtturn.bean.MediaInfo

/**
 * Video files for the video list, from the MediaStore.
 */
object VideoRepository {

    /**
     * Every video file in the MediaStore, newest first.
     */
    @JvmStatic
    fun queryVideo(context: Context): ArrayList<MediaInfo> {
        val list = ArrayList<MediaInfo>()
        val projection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.SIZE
        )
        context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Video.Media.DATE_MODIFIED + " DESC"
        )?.use { cursor ->
            val path = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            val name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            val duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
            val modified = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
            val size = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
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
}
