package com.bellabex.txtturn.ui

import android.os.Bundle
import android.widget.TextView
import app.audio.AudioCommandBuilder
import app.audio.AudioTaskRunner
import app.common.TimeFormat
import app.storage.FileStorage
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ActivityMergeAudioBinding
import com.bellabex.txtturn.ui.view.HintDialog

/**
 * 界面：音频拼接
 * Joins the 2 to 10 files chosen in MultipleAudioListActivity (an ArrayList of MediaInfo under
 * INTENT_TAG) in their order: plainly, with a crossfade of N seconds, or with N seconds of silence
 * between them.
 */
class MergeAudioActivity : BaseActivityKt<ActivityMergeAudioBinding>() {
    private lateinit var audioList: ArrayList<MediaInfo>
    private var outputPath = ""
    private val hintDialog by lazy { HintDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // MultipleAudioListActivity puts its ArrayList with bundleOf, which stores it as Serializable.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun readIntentData() {
        audioList = intent.getSerializableExtra("INTENT_TAG") as ArrayList<MediaInfo>
    }

    override fun initViews() {
        setupToolbar(binding.viewToolbar, "音频拼接")
        // One numbered row per file, in the order they are joined.
        audioList.forEachIndexed { index, info ->
            val row = TextView(this)
            row.text = "${index + 1}. ${info.displayName}  (${TimeFormat.formatDuration(info.duration)})"
            row.textSize = 14f
            row.setTextColor(0xFF333333.toInt())
            row.setPadding(0, 12, 0, 12)
            binding.viewMergeList.addView(row)
        }
    }

    override fun initListeners() {
        binding.viewSave.setOnClickListener { merge() }
    }

    private fun merge() = binding.run {
        val fadeTime = viewTime.text.toString().toIntOrNull()
        val interval = viewTimeWrite.text.toString().toIntOrNull()
        if (viewWen.isChecked && (fadeTime == null || fadeTime < 1)) {
            hintDialog.showMessage("请输入正确的淡化时长！")
            return@run
        }
        if (viewKong.isChecked && interval == null) {
            hintDialog.showMessage("请输入正确的间隔时长！")
            return@run
        }
        showLoading("正在操作中...1%")
        outputPath = FileStorage.buildOutputPath(this@MergeAudioActivity, ".mp3", "音频拼接")
        val command = when {
            viewWen.isChecked ->
                AudioCommandBuilder.buildCrossfadeCommand(audioList, fadeTime!!, outputPath)
            viewKong.isChecked ->
                AudioCommandBuilder.buildDelayMixCommand(audioList, interval!!, outputPath)
            else -> AudioCommandBuilder.buildConcatCommand(audioList, outputPath)
        }
        AudioTaskRunner.execute("", command, OpenResultCallback(this@MergeAudioActivity, outputPath, hintDialog))
    }
}
