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
    fun queryVideo(context: Context): ArrayList<MediaInfo> =
        AudioRepository.queryMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
}
