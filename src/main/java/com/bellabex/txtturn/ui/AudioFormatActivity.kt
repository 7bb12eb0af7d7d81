/*
 * Lets the user preview an audio file and convert it to another format at a chosen bit rate and
 * sample rate. readIntentData takes the source path from the intent and fills in the format, bit
 * rate and sample rate from the file's metadata. initViews then builds the spinning animator and
 * starts playback, so readIntentData must run first, because filePath is lateinit. A Handler
 * reruns progressUpdater every second to sync the labels and seek bar with the shared MediaPlayer.
 * Saving checks the mp3 sample-rate cap and a usage limit before convert runs the command, then
 * scans the result and opens it or closes.
 */
package com.bellabex.txtturn.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.core.os.bundleOf
import app.audio.AudioCommandBuilder
import app.audio.AudioTaskRunner
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.databinding.ActivityAudioFormatBinding
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.RateDialog
import com.bellabex.txtturn.ui.view.ShowVipDialog
import app.storage.FileStorage
import app.storage.UsageLimiter
import utils.FileUtils
import app.common.MediaScanner
import app.common.TimeFormat

class AudioFormatActivity : BaseActivityKt<ActivityAudioFormatBinding>() {
    private lateinit var filePath: String
    private var mediaPlayer: MediaPlayer? = null
    private var rotateAnimator: ObjectAnimator? = null
    private var fileTitle = ""
    /**
     * Starts as mp3, but readIntentData replaces it with the source file's extension, and the
     * radio group can later set one of five values.
     */
    private var outputFormat = "mp3"
    /**
     * These lists are only what the RateDialogs offer; the chosen value is stored as a string in
     * bitRate or sampleRate.
     */
    private val bitRates = listOf(32, 96, 128, 160, 192, 224, 320)
    private val sampleRates = listOf(8000, 11025, 22050, 32000, 44100, 47250, 48000, 50000, 50400, 72000, 96000)
    /**
     * Both defaults are overwritten by readIntentData from the file's metadata, and both are
     * passed to buildConvertCommand as strings.
     */
    private var bitRate = "256"
    private var sampleRate = "16000"
    /**
     * Set by convert and read later by SaveFinishListener, so it must hold the path of the file
     * the running task writes.
     */
    private var outputPath = ""

    private val hintDialog by lazy { HintDialog(this) }
    /**
     * Nullable only so onDestroy can drop it after removing the pending updater.
     */
    var handler: Handler? = Handler()
    /**
     * Reposts itself every 1000 ms whether or not the update succeeded, so a null player only
     * causes a caught exception. The loop ends only through removeCallbacks in onDestroy.
     */
    private var progressUpdater: Runnable = object : Runnable {
        override fun run() {
            try {
                binding.playingTime.text = TimeFormat.formatDuration(mediaPlayer!!.currentPosition.toLong())
                binding.totalTime.text = TimeFormat.formatDuration(mediaPlayer!!.duration.toLong())
                binding.seekBar.progress = mediaPlayer!!.currentPosition
            } catch (e: Exception) {
                e.printStackTrace()
            }
            handler!!.postDelayed(this, 1000)
        }
    }

    private fun startPlayback() {
        try {
            if (mediaPlayer == null) {
                // Kept only once prepared, so a file the player cannot open leaves no player behind.
                mediaPlayer = MediaPlayer().apply { setDataSource(filePath); prepare() }
                // Progress and max are both in milliseconds. A three-minute file gives max 180000,
                // which matches the unit that seekTo receives in onStopTrackingTouch.
                binding.seekBar.progress = mediaPlayer!!.currentPosition
                binding.seekBar.max = mediaPlayer!!.duration
                handler!!.post(progressUpdater)
                mediaPlayer!!.start()
                startRotation()
            } else if (!mediaPlayer!!.isPlaying) {
                mediaPlayer!!.start()
            }
            // Set on every call. On completion it resets the icon, rewinds to 0 and pauses the
            // spin, but keeps the player so the play button can restart it.
            mediaPlayer!!.setOnCompletionListener {
                binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.play_circle_filled))
                mediaPlayer!!.seekTo(0)
                rotateAnimator?.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing unless the player is already playing, so callers start the player first. A
     * repeatCount of -1 is ValueAnimator.INFINITE, so the cover spins one 5000 ms turn after
     * another until paused.
     */
    fun startRotation() {
        // 判断是否在播放
        if (mediaPlayer!!.isPlaying) {
            rotateAnimator?.duration = 5000
            rotateAnimator?.interpolator = LinearInterpolator()
            rotateAnimator?.repeatCount = -1
            rotateAnimator?.repeatMode = -1
            rotateAnimator?.start()
        }
    }

    override fun initListeners() {
        binding.viewTextBitRate.setOnClickListener { v: View? ->
            val rate = RateDialog(this, "请选择比特率", bitRates, BitRateSelectListener(this))
            rate.show()
        }
        binding.viewTextSamplingRate.setOnClickListener { v: View? ->
            val rate = RateDialog(this, "请选择采样率", sampleRates, SampleRateSelectListener(this))
            rate.show()
        }
        // Maps the checked radio id to an extension; an id not listed keeps the previous format.
        binding.rgFormat.setOnCheckedChangeListener { radioGroup, i: Int ->
            if (i == R.id.Format_mp3) {
                outputFormat = "mp3"
            } else if (i == R.id.Format_aac) {
                outputFormat = "aac"
            } else if (i == R.id.Format_m4a) {
                outputFormat = "m4a"
            } else if (i == R.id.Format_wav) {
                outputFormat = "wav"
            } else if (i == R.id.Format_flac) {
                outputFormat = "flac"
            }
            binding.audioFormat.text = outputFormat
        }
        // Toggles play and pause with the matching icon and spin state. It does nothing if
        // startPlayback never created a player.
        binding.imPlay.setOnClickListener { v: View? ->
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.play_circle_filled))
                    mediaPlayer!!.pause()
                    rotateAnimator?.pause()
                }
                else {
                    binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.pause_circle))
                    try {
                        mediaPlayer!!.start()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                    startRotation()
                }
            }

        }
        binding.btSave.setOnClickListener {
            // The sample-rate check comes before the usage limit, so for mp3 a value such as 96000
            // shows the hint without touching the limit. A missing metadata rate of "0" passes
            // this check.
            if (outputFormat == "mp3" && sampleRate.toInt() > 48000) {
                hintDialog.showMessage("mp3格式最高支持48000！")
            } else if (UsageLimiter.isLimitReached("TIMES_AUDIO_FORMAT")) {
                ShowVipDialog(this, "TIMES_AUDIO_FORMAT")
            } else {
                convert()
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mediaPlayer?.seekTo(seekBar.progress)
            }
        })
    }

    /**
     * Writes the same value to the label and to the field that convert reads.
     */
    private class BitRateSelectListener(private val activity: AudioFormatActivity) : RateDialog.RateSelectListener {
        override fun onRateSelected(selectedValue: Int) {
                activity.binding.viewTextBitRate.text = selectedValue.toString()
                activity.bitRate = selectedValue.toString()
            }
    }

    private class SampleRateSelectListener(private val activity: AudioFormatActivity) : RateDialog.RateSelectListener {
        override fun onRateSelected(selectedValue: Int) {
                activity.binding.viewTextSamplingRate.text = selectedValue.toString()
                activity.sampleRate = selectedValue.toString()
        }
    }

    private fun convert() {
        showLoading("正在操作中...1%")
        // The path is built before the task starts, because both the command and the finish
        // callback need it.
        outputPath = FileStorage.buildOutputPath(this, ".${outputFormat}", "转换格式")
        AudioTaskRunner.execute("TIMES_AUDIO_FORMAT",
            AudioCommandBuilder.buildConvertCommand(
                filePath,
                outputFormat,
                bitRate,
                sampleRate,
                outputPath
            ),
            object : AudioTaskRunner.TaskCallback {
                override fun onProgress(progress: Int) {
                    // Updates the loading text in place, so a progress of 42 shows as 42%.
                    showLoading("正在操作中...${progress}%")
                }

                override fun onFinish() {
                    // The loading view stays up until the media scan reports back, and
                    // SaveFinishListener then hides it.
                    MediaScanner(this@AudioFormatActivity, outputPath, SaveFinishListener(this@AudioFormatActivity))
                }

                override fun onError(msg: String?) {
                    hideLoading()
                    hintDialog.showMessage( "操作失败,请稍后重试！")
                }

                override fun onCancel() {
                    hideLoading()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped, reset and released, then nulled, so later null-checked calls skip
        // it.
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        rotateAnimator?.pause()
        // Callbacks are removed before the handler is nulled; otherwise progressUpdater would
        // still run and fail on handler!!.
        handler!!.removeCallbacks(progressUpdater)
        handler = null
    }

    override fun onPause() {
        super.onPause()
        // The player is paused but kept, so the play button can resume from the same position.
        binding.imPlay.setImageDrawable(resources.getDrawable(R.drawable.play_circle_filled))
        mediaPlayer?.pause()
        rotateAnimator?.pause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    private class SaveFinishListener
    /**
     * Constructor of the listener
     *
     * @param activity Activity
     */
        (private val activity: AudioFormatActivity) :
        MediaScanner.ScanCallback {
        // If the launching intent set INTENT_FORMAT, the activity only closes. Otherwise it opens
        // AudioPlayActivity with the output path under INTENT_TAG, the same key this activity
        // reads its input from.
        override fun onComplete() {
            activity.hideLoading()
            if (!activity.intent.getBooleanExtra("INTENT_FORMAT", false)) {
                val intent = Intent(activity, AudioPlayActivity::class.java).apply {
                    putExtras(bundleOf("INTENT_TAG" to activity.outputPath))
                }
                activity.startActivity(intent)
            }
            activity.finish()
        }
    }

    override fun readIntentData() {
        // The cast throws if INTENT_TAG is missing, so a caller must always supply a path.
        filePath = intent.getStringExtra("INTENT_TAG") as String
        outputFormat = FileUtils.getFileExtension(filePath).toString()
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(filePath)
        //音频的比特率
        var mBITRATE = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
        if (mBITRATE == null) mBITRATE = "0"
        //音频的采样率
        var mSAMPLERATE = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_SAMPLERATE)
        if (mSAMPLERATE == null) mSAMPLERATE = "0"
        mmr.release()
        // Metadata gives bits per second, and integer division turns it into kbps: 128000 becomes
        // "128" and 320500 becomes "320".
        binding.viewTextBitRate.text = (mBITRATE.toInt() / 1000).toString()
        bitRate = (mBITRATE.toInt() / 1000).toString()
        // The sample rate is used as reported, for example "44100", with no conversion.
        binding.viewTextSamplingRate.text = mSAMPLERATE
        sampleRate = mSAMPLERATE
    }

    override fun initViews() {
        setupToolbar(binding.toolbar,"音频格式转换")
        binding.audioName.text = FileUtils.getFileName(filePath)
        binding.audioFormat.text = outputFormat
        // The animator is created before startPlayback, because startRotation's safe calls would
        // otherwise skip the spin without error.
        rotateAnimator = ObjectAnimator
            .ofFloat(binding.imAudio, "rotation", *floatArrayOf(0.0f, 359.0f))
        startPlayback()
    }


}
