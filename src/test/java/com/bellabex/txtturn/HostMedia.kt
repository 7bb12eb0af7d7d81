package com.bellabex.txtturn

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_SAMPLERATE
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore.MediaColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Runs [args], failing unless it exits 0; answers what it wrote (its errors go to the test's log). */
fun exec(vararg args: String): ByteArray {
    val p = ProcessBuilder(*args).redirectError(ProcessBuilder.Redirect.INHERIT).start()
    val out = p.inputStream.readBytes()
    check(p.waitFor() == 0) { args.joinToString(" ") }
    return out
}

/** ffprobe's duration, bit_rate, format_name and the audio stream's sample_rate, codec_name, channels. */
fun probe(path: String): Map<String, String> = String(exec(
    "ffprobe", "-v", "error", "-select_streams", "a:0", "-of", "default=nw=1", "-show_entries",
    "format=duration,bit_rate,format_name:stream=sample_rate,codec_name,channels", path
)).lines().filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }

fun seconds(path: String) = probe(path).getValue("duration").toDouble()

/** Speaks [words] into the WAV [file] with espeak-ng. */
fun speech(file: File, words: String) = file.also { exec("espeak-ng", "-v", "en-us", "-w", it.path, words) }

/** Where the test makes its input files, and the folder the app writes its works to. */
val made get() = File(RuntimeEnvironment.getApplication().cacheDir, "made")
val works get() = File(Environment.getExternalStorageDirectory(), "Music/txtturn")

/** Makes a tone of [seconds] at [rate] Hz in [file] (with a picture for .mp4), known to the player. */
fun makeMedia(file: File, seconds: Int = 3, rate: Int = 44100): File {
    file.parentFile!!.mkdirs()
    val picture = if (file.extension == "mp4") listOf("-f", "lavfi", "-i", "testsrc=size=64x48:duration=$seconds") else listOf()
    exec("ffmpeg", "-y", "-v", "error", *picture.toTypedArray(), "-f", "lavfi", "-i",
        "sine=frequency=440:duration=$seconds", "-ar", "$rate", file.path)
    HostMedia.index(file.path)
    return file
}

/** The view under this one showing [text]. */
fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** The MediaStore's files, and what MediaPlayer and MediaMetadataRetriever know of them. */
object HostMedia {
    val audio = ArrayList<File>()
    val video = ArrayList<File>()
    private val durations = HashMap<String, Long>()

    /** Registers the MediaStore provider ("media") over these files. */
    fun install(vararg files: File) {
        audio.clear()
        video.clear()
        files.forEach { (if (it.extension == "mp4") video else audio).add(it) }
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
    }

    /** Gives the player and the retriever the real duration, bit rate and sample rate of [path]. */
    fun index(path: String) {
        val p = probe(path)
        val ms = (p.getValue("duration").toDouble() * 1000).toLong()
        durations[path] = ms
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(ms.toInt(), 0))
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, "$ms")
        p["bit_rate"]?.let { ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_BITRATE, it) }
        p["sample_rate"]?.let { ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_SAMPLERATE, it) }
    }

    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply {
                (if ("video" in uri.path!!) video else audio).filter { it.exists() }
                    .sortedByDescending { it.lastModified() }.forEach { f ->
                        addRow(projection!!.map {
                            when (it) {
                                MediaColumns.DATA -> f.path
                                MediaColumns.DISPLAY_NAME -> f.name
                                MediaColumns.DURATION -> durations[f.path]
                                MediaColumns.DATE_MODIFIED -> f.lastModified() / 1000
                                MediaColumns.SIZE -> f.length()
                                else -> null
                            }
                        })
                    }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}

/** The media scanner: indexes each existing file and calls back at once. */
@Implements(MediaScannerConnection::class)
class HostScanner {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(context: Context, paths: Array<String>, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
            paths.forEach {
                if (File(it).exists()) HostMedia.index(it)
                callback?.onScanCompleted(it, null)
            }
        }
    }
}
