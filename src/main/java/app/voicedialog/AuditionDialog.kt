package app.voicedialog

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bellabex.txtturn.R
import java.io.IOException

/**
 * Audition playback dialog: optionally loops background music and, after a delay,
 * plays the audition audio.
 */
class AuditionDialog(
    private val context: Context,
    private val filePath: String,
    private val bgAudioPath: String,
    private val voiceVolume: Int,
    private val delayMillis: Int,
    private val hasBgMusic: Boolean,
    listener: AuditionListener
) {
    interface AuditionListener {
        fun onConfirm()
        fun onClose()
    }

    private val dialog: AlertDialog
    private var bgMusicPlayer: MediaPlayer? = null
    private var auditionPlayer: MediaPlayer? = null
    private var handler: Handler? = null
    private var playRunnable: Runnable? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_audition, null)
        dialog = AlertDialog.Builder(context, R.style.DialogTheme)
            .setView(view).setCancelable(false).show()

        // Players start once the dialog is showing. Both buttons stop playback before calling the
        // listener and dismissing.
        startPlayers()

        view.findViewById<View>(R.id.btSure).setOnClickListener {
            stopPlayback(); listener.onConfirm(); dialog.dismiss()
        }
        view.findViewById<View>(R.id.tvClose).setOnClickListener {
            stopPlayback(); listener.onClose(); dialog.dismiss()
        }
    }

    private fun startPlayers() {
        if (hasBgMusic) {
            val p = bgMusicPlayer ?: MediaPlayer().also { bgMusicPlayer = it }
            // Maps voiceVolume onto MediaPlayer's 0.0–1.0 scale, e.g. 7 gives 0.7 on both
            // channels.
            p.setVolume(voiceVolume / 10f, voiceVolume / 10f)
            // Started only once prepared; a track that cannot be opened leaves the voice alone.
            try { p.reset(); p.setDataSource(bgAudioPath); p.prepare(); p.start() } catch (e: IOException) { e.printStackTrace() }
            p.isLooping = true
        }
        if (auditionPlayer == null) {
            auditionPlayer = MediaPlayer()
            auditionPlayer?.let {
                // A clip that cannot be opened is not started; the dialog stays until a button closes it.
                try { it.reset(); it.setDataSource(filePath); it.prepare() } catch (e: IOException) { e.printStackTrace(); return }
                // The no-argument Handler binds to the calling thread's Looper, so the delayed
                // start runs on that thread.
                handler = Handler()
                playRunnable = Runnable { it.start() }
                // Background music starts at once; the audition waits delayMillis before starting.
                handler?.postDelayed(playRunnable!!, delayMillis.toLong())
                // Finishing naturally dismisses the dialog without calling either listener method.
                it.setOnCompletionListener { dialog.dismiss(); stopPlayback() }
            }
        }
    }

    private fun stopPlayback() {
        // The players are released and dropped, so a second call finds none.
        if (hasBgMusic) { bgMusicPlayer?.let { if (it.isPlaying) it.stop(); it.release() }; bgMusicPlayer = null }
        auditionPlayer?.let { if (it.isPlaying) it.stop(); it.release() }; auditionPlayer = null
        // Drops a start that is still pending, so audio cannot begin after close. Nulling handler
        // makes a second call skip this step.
        handler?.let { it.removeCallbacks(playRunnable!!); handler = null }
    }
}
