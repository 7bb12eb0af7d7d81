/*
 * Cuts one audio file with an optional preview player. readIntentData fills mediaInfo and sets the
 * span to the whole file; initPlayer and initViews both read mediaInfo, so it must run before
 * them. The play button starts the player and posts progressUpdater on the main handler, and every
 * path that stops playback removes that runnable again. Start and end are changed only through
 * setStart and setEnd, which keep 0 ≤ start ≤ end ≤ duration. Save checks the span and the usage
 * limit, pauses the preview, builds a keep or drop command and hands it to AudioTaskRunner with an
 * OpenResultCallback.
 */
package com.bellabex.txtturn.ui

import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import app.audio.AudioCommandBuilder
import app.audio.AudioTaskRunner
import app.storage.FileStorage
import app.storage.UsageLimiter
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ActivityAudioCutBinding
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.ShowVipDialog
import java.io.File
import java.util.Locale

/**
 * 界面：音频剪切
 * Cuts one file (MediaInfo under INTENT_TAG): the span from start to end is kept or dropped, with
 * fade in/out, volume and speed. Times are kept in milliseconds, fades in whole seconds.
 */
class AudioCutActivity : BaseActivityKt<ActivityAudioCutBinding>() {
    /**
     * Set only in readIntentData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaInfo: MediaInfo
    private var duration = 0L
    /**
     * Start begins at 0 and end at duration, so an untouched span is the whole file.
     */
    private var startTime = 0L
    private var endTime = 0L
    private var fadeIn = 0
    private var fadeOut = 0
    private var outputPath = ""
    /**
     * Stays null when preparing failed and is reset to null in onDestroy, so every use goes
     * through ?. or an early return.
     */
    private var player: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    private val hintDialog by lazy { HintDialog(this) }

    /**
     * Moves the preview bar with the player every 200 ms while it stays posted.
     */
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            player?.let { binding.viewPlaySeek.progress = it.currentPosition }
            // Reposts itself, so it runs until removeCallbacks is called: on completion, pause,
            // cut, onPause and onDestroy.
            handler.postDelayed(this, 200)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun readIntentData() {
        mediaInfo = intent.getParcelableExtra<MediaInfo>("INTENT_TAG")!!
        duration = mediaInfo.duration
        endTime = duration
    }

    override fun initPlayer() {
        // The preview player is optional: a file the player cannot open still gets cut.
        try {
            val mp = MediaPlayer()
            mp.setDataSource(mediaInfo.path)
            // prepare is synchronous; a file it cannot read throws here and leaves player null.
            mp.prepare()
            mp.setOnCompletionListener {
                binding.viewPlay.setImageResource(R.drawable.play_circle_filled)
                handler.removeCallbacks(progressUpdater)
            }
            // Assigned only after prepare succeeded, so a non-null player is always ready to
            // start.
            player = mp
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initViews() {
        setupToolbar(binding.toolbar, "音频剪切")
        binding.audioName.text = mediaInfo.displayName
        // The bar counts milliseconds, the same unit as currentPosition and seekTo.
        binding.viewPlaySeek.max = duration.toInt()
        binding.viewPlayEndTime.text = formatTime(duration)
        showSpan()
        loadWaveform()
    }

    /**
     * Draws the waveform picture into the cache folder and shows it once ffmpeg has written it.
     */
    private fun loadWaveform() {
        // The timestamp gives each load its own file name in the cache folder.
        val picture = File(cacheDir, "waveform" + System.currentTimeMillis() + ".png").absolutePath
        AudioTaskRunner.execute("", AudioCommandBuilder.buildWaveformCommand(mediaInfo.path, picture),
            object : AudioTaskRunner.TaskCallback {
                override fun onProgress(progress: Int) {}

                override fun onFinish() {
                    // decodeFile gives null for an unreadable picture, which leaves the view
                    // empty.
                    binding.viewImg.setImageBitmap(BitmapFactory.decodeFile(picture))
                }

                override fun onError(message: String?) {}

                override fun onCancel() {}
            })
    }

    override fun initListeners() = binding.run {
        viewPlay.setOnClickListener {
            // Without a prepared player the button does nothing.
            val mp = player ?: return@setOnClickListener
            if (mp.isPlaying) {
                mp.pause()
                handler.removeCallbacks(progressUpdater)
                viewPlay.setImageResource(R.drawable.play_circle_filled)
            } else {
                mp.start()
                handler.post(progressUpdater)
                viewPlay.setImageResource(R.drawable.pause_circle)
            }
        }
        viewPlaySeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Also updates while progressUpdater moves the bar, not only when the user drags
                // it.
                tvCurrentPositionTime.text = formatTime(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks once when the thumb is released rather than on every step of the drag.
                player?.seekTo(seekBar.progress)
            }
        })
        // Start and end step by 0.1 s, or take the position of the preview bar; start stays
        // within 0..end and end within start..duration.
        imStartReduce.setOnClickListener { setStart(startTime - STEP_MS) }
        imStartAdd.setOnClickListener { setStart(startTime + STEP_MS) }
        // The bar position is clamped like the buttons, e.g. a position past end sets start to
        // end.
        changeStartTime.setOnClickListener { setStart(viewPlaySeek.progress.toLong()) }
        imEndReduce.setOnClickListener { setEnd(endTime - STEP_MS) }
        imEndAdd.setOnClickListener { setEnd(endTime + STEP_MS) }
        changeEndTime.setOnClickListener { setEnd(viewPlaySeek.progress.toLong()) }

        // Each tap moves one second; e.g. fadeIn 10 plus one stays 10.
        danRuSub.setOnClickListener { fadeIn = (fadeIn - 1).coerceIn(0, MAX_FADE); showFades() }
        danRuAdd.setOnClickListener { fadeIn = (fadeIn + 1).coerceIn(0, MAX_FADE); showFades() }
        danChuSub.setOnClickListener { fadeOut = (fadeOut - 1).coerceIn(0, MAX_FADE); showFades() }
        danChuAdd.setOnClickListener { fadeOut = (fadeOut + 1).coerceIn(0, MAX_FADE); showFades() }

        sbVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                tvVoiceVolume.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        sbVoiceStep.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // E.g. progress 15 shows 2.0 and progress 0 shows 0.5.
                tvVoiceStep.text = "${speed()}倍"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        viewSave.setOnClickListener {
            // setStart allows start to equal end, so an empty span can reach this check.
            if (endTime <= startTime) {
                hintDialog.showMessage("结束时间需大于开始时间！")
            } else if (UsageLimiter.isLimitReached(USAGE_KEY)) {
                ShowVipDialog(this@AudioCutActivity, USAGE_KEY)
            } else {
                cut()
            }
        }
    }

    private fun setStart(ms: Long) {
        // E.g. with end 5000, setStart(5100) gives 5000 and setStart(-100) gives 0.
        startTime = ms.coerceIn(0L, endTime)
        showSpan()
    }

    private fun setEnd(ms: Long) {
        // E.g. with start 2000 and duration 60000, setEnd(1900) gives 2000 and setEnd(60100) gives
        // 60000.
        endTime = ms.coerceIn(startTime, duration)
        showSpan()
    }

    private fun showSpan() {
        binding.tvStartTime.text = formatTime(startTime)
        binding.tvEndTime.text = formatTime(endTime)
    }

    private fun showFades() {
        binding.viewDanRu.text = "${fadeIn}秒"
        binding.viewDanChu.text = "${fadeOut}秒"
    }

    /** Volume factor: the bar runs 0..200 %, so 100 keeps the level. */
    private fun volume(): Float = binding.sbVolume.progress / 100f

    /** Speed factor 0.5..2.0 in tenths: bar position 5 is 1.0. */
    private fun speed(): Float = (binding.sbVoiceStep.progress + 5) / 10f

    private fun cut() {
        player?.let {
            // Playback is stopped first so the preview does not keep running behind the loading
            // dialog.
            if (it.isPlaying) {
                it.pause()
                handler.removeCallbacks(progressUpdater)
                binding.viewPlay.setImageResource(R.drawable.play_circle_filled)
            }
        }
        showLoading("正在操作中...1%")
        // A new output path is built on every save, so each cut writes its own file.
        outputPath = FileStorage.buildOutputPath(this, ".mp3", "音频剪切")
        // Keep: the span alone. Drop: the head up to the start joined to the tail from the end.
        val command = if (binding.viewCheck.isChecked) {
            AudioCommandBuilder.buildTrimCommand(mediaInfo.path, startTime, endTime, fadeIn, fadeOut,
                volume(), speed(), outputPath)
        } else {
            // Dropping needs duration to know where the tail ends.
            AudioCommandBuilder.buildTrimConcatCommand(mediaInfo.path, startTime, endTime, duration,
                fadeIn, fadeOut, volume(), speed(), outputPath)
        }
        // The callback shows progress, then opens the output in the player and closes this screen;
        // on error it hides the loading dialog and shows a hint.
        AudioTaskRunner.execute(USAGE_KEY, command, OpenResultCallback(this, outputPath, hintDialog))
    }

    override fun onPause() {
        super.onPause()
        // The icon is reset because playback is paused below, and the updater is removed so it
        // does not run while the screen is hidden.
        binding.viewPlay.setImageResource(R.drawable.play_circle_filled)
        handler.removeCallbacks(progressUpdater)
        player?.let { if (it.isPlaying) it.pause() }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressUpdater)
        // Release frees the player; clearing the field keeps later calls from touching a released
        // player.
        player?.release()
        player = null
    }

    /** Milliseconds as "mm:ss.t", e.g. 65300 gives "01:05.3". */
    private fun formatTime(ms: Long): String =
        String.format(Locale.US, "%02d:%02d.%d", ms / 60000, ms / 1000 % 60, ms % 1000 / 100)

    companion object {
        /** Usage key counted per finished cut, in the style of TIMES_AUDIO_FORMAT. */
        const val USAGE_KEY = "TIMES_AUDIO_CUT"
        // One tap of the start or end buttons moves the time by this many milliseconds.
        private const val STEP_MS = 100L
        // Upper limit, in seconds, for each of fade in and fade out.
        private const val MAX_FADE = 10
    }
}
