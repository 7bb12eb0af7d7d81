package app.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Text for durations and dates shown in the lists and the player.
 */
object TimeFormat {

    /**
     * A duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on,
     * e.g. 185000 gives "03:05" and 3725000 gives "1:02:05".
     */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        val totalSeconds = ms / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * A time in milliseconds as a local date and time, e.g. "2024-05-01 09:30".
     */
    @JvmStatic
    fun formatDate(ms: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(ms))
}
