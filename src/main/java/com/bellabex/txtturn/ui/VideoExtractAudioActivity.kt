/*
 * Plays the video passed in on a loop and, when the user taps extract, turns it into an audio file
 * in the chosen format, then opens that file in AudioPlayActivity. readIntentData stores the video
 * path, and initViews uses it to set up the player, the format radio group and an optional banner.
 * A tap pauses the preview, checks the usage limit and calls startExtraction. startExtraction sets
 * outputPath, builds a command and runs it through AudioTaskRunner. Its callbacks share fileFormat
 * and outputPath with the rest of the screen.
 */
package com.bellabex.txtturn.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import androidx.core.os.bundleOf
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.databinding.ActivityVideoExtractAudioBinding
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.ShowVipDialog
import app.ad.AdBanner
import app.audio.AudioCommandBuilder
import app.audio.AudioTaskRunner
import app.common.MediaScanner
import app.storage.FileStorage
import app.storage.UsageLimiter

/**
 * ClassName: VideoExtractAudioActivity
 * 界面：视频提取音频
 */
class VideoExtractAudioActivity : BaseActivityKt<ActivityVideoExtractAudioBinding>() {

    private var videoPath: String? = null
    /**
     * Matches the else branch of the format selector, so an untouched radio group still gives mp3.
     */
    private var fileFormat = "mp3"
    /**
     * Set by startExtraction before the task starts, then read by the scan callback and by the
     * navigation to the player.
     */
    private var outputPath = ""
    /**
     * Built only the first time an error message has to be shown.
     */
    private val hintDialog by lazy { HintDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun readIntentData() {
        // Video path from the caller under the "INTENT_TAG" key. The player and the extraction
        // command both read it.
        videoPath = intent.getStringExtra("INTENT_TAG")
    }


    override fun initViews() {
        setupToolbar(binding.toolbar, "视频提取音频")
        setupVideoPlayer()
        setupFormatSelector()
        // The banner loads only when UsageLimiter reports that ads should be shown.
        if (UsageLimiter.shouldShowAd()) AdBanner.loadAd(this, this, binding.viewAd)
    }

    private fun setupVideoPlayer() {
        binding.videoView.setVideoPath(videoPath)
        val mediaController = MediaController(this)
        binding.videoView.setMediaController(mediaController)
        mediaController.visibility = View.VISIBLE
        mediaController.setMediaPlayer(binding.videoView)
        binding.videoView.start()
        // Once the player is prepared it starts again with looping on, so the preview repeats
        // until the user taps extract.
        binding.videoView.setOnPreparedListener { mp ->
            mp.start()
            mp.isLooping = true
        }
    }

    private fun setupFormatSelector() {
        binding.rgVoice.setOnCheckedChangeListener { _, checkedId ->
            fileFormat = when (checkedId) {
                R.id.wav -> "wav"
                R.id.aac -> "aac"
                R.id.m4a -> "m4a"
                R.id.flac -> "flac"
                else -> "mp3"
            }
        }
    }

    override fun initListeners() {
        binding.tvVideoAudio.setOnClickListener {
            // Stops the preview before the loading overlay and any dialog appear.
            binding.videoView.pause()
            checkVipAndExtract()
        }
    }

    private fun checkVipAndExtract() {
        // The same "TIMES_AUDIO_EXTRACT" key is passed to ShowVipDialog and to
        // AudioTaskRunner.execute.
        if (UsageLimiter.isLimitReached("TIMES_AUDIO_EXTRACT")) {
            ShowVipDialog(this, "TIMES_AUDIO_EXTRACT")
        } else {
            startExtraction()
        }
    }

    private fun startExtraction() {
        showLoading("正在操作中...1%")
        // A format of "wav" gives ".wav", which buildOutputPath uses for the new file.
        val extension = "." + fileFormat
        outputPath = FileStorage.buildOutputPath(this, extension, "音频提取")
        val cmd = AudioCommandBuilder.buildConvertCommand(videoPath!!, fileFormat, "0", "0", outputPath)
        AudioTaskRunner.execute("TIMES_AUDIO_EXTRACT", cmd, object : AudioTaskRunner.TaskCallback {
            override fun onFinish() {
                // Navigation waits for MediaScanner's onComplete, so the player opens only after
                // the scan of outputPath ends.
                MediaScanner(this@VideoExtractAudioActivity, outputPath, object : MediaScanner.ScanCallback {
                    override fun onComplete() {
                        hideLoading()
                        val intent = Intent(this@VideoExtractAudioActivity, AudioPlayActivity::class.java)
                        intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                        startActivity(intent)
                        // Closes this screen, so going back from the player skips it.
                        finish()
                    }
                })
            }

            override fun onProgress(progress: Int) {
                // Reuses the loading overlay to update its text. A progress of 42 shows the text
                // ending in "42%".
                showLoading("正在操作中..." + progress + "%")
            }

            override fun onCancel() {
                // A cancel only hides the overlay and shows no message.
                hideLoading()
            }

            override fun onError(error: String) {
                hideLoading()
                // The error string is not shown. The user sees one fixed message instead.
                hintDialog.showMessage("操作失败,请稍后重试！")
            }
        })
    }
}
