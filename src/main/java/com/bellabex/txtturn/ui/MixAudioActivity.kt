package com.bellabex.txtturn.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import app.audio.AudioCommandBuilder
import app.audio.AudioTaskRunner
import app.storage.FileStorage
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ActivityMixAudioBinding
import com.bellabex.txtturn.ui.view.HintDialog
import java.util.Locale

/**
 * 界面：音频混合
 * Mixes the two files chosen in MultipleAudioListActivity (an ArrayList of MediaInfo under
 * INTENT_TAG). Each file has a span in seconds and a volume; the length rule picks the builder.
 */
class MixAudioActivity : BaseActivityKt<ActivityMixAudioBinding>() {
    private lateinit var first: MediaInfo
    private lateinit var second: MediaInfo
    private var outputPath = ""
    private val hintDialog by lazy { HintDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun readIntentData() {
        // MultipleAudioListActivity puts its ArrayList with bundleOf, which stores it as
        // Serializable.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = intent.getSerializableExtra("INTENT_TAG") as ArrayList<MediaInfo>
        first = list[0]
        second = list[1]
    }

    override fun initViews() {
        setupToolbar(binding.viewToolbar, "音频混合")
        binding.run {
            setupFile(first, viewFirstName, viewFirstTimeStart, viewFirstTimeEnd, viewFirstTimeSeek,
                viewFirstVoice, viewFirstVoiceSeek)
            setupFile(second, viewSecondName, viewSecondTimeStart, viewSecondTimeEnd,
                viewSecondTimeSeek, viewSecondVoice, viewSecondVoiceSeek)
        }
    }

    /**
     * Fills one file's block: the span starts as the whole file, the bar (in milliseconds) moves
     * the start, and the volume bar shows its percent.
     */
    private fun setupFile(info: MediaInfo, name: TextView, start: EditText, end: EditText,
                          timeSeek: SeekBar, voice: TextView, voiceSeek: SeekBar) {
        name.text = info.displayName
        start.setText(formatSeconds(0L))
        end.setText(formatSeconds(info.duration))
        timeSeek.max = info.duration.toInt()
        timeSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) start.setText(formatSeconds(progress.toLong()))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        voiceSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                voice.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun initListeners() {
        binding.viewSave.setOnClickListener { mix() }
    }

    private fun mix() = binding.run {
        val start1 = viewFirstTimeStart.text.toString().toDoubleOrNull()
        val end1 = viewFirstTimeEnd.text.toString().toDoubleOrNull()
        val start2 = viewSecondTimeStart.text.toString().toDoubleOrNull()
        val end2 = viewSecondTimeEnd.text.toString().toDoubleOrNull()
        if (start1 == null || end1 == null || start2 == null || end2 == null ||
            end1 <= start1 || end2 <= start2) {
            hintDialog.showMessage("请设置正确的开始和结束时间！")
            return@run
        }
        val volume1 = viewFirstVoiceSeek.progress / 100.0
        val volume2 = viewSecondVoiceSeek.progress / 100.0
        showLoading("正在操作中...1%")
        outputPath = FileStorage.buildOutputPath(this@MixAudioActivity, ".mp3", "音频混合")
        // The builders trim the first input in milliseconds and the second in seconds.
        val command = when {
            // The first input sets the length and the second loops, so the longer span goes
            // first.
            viewRadioLong.isChecked -> if (end2 - start2 > end1 - start1) {
                AudioCommandBuilder.buildLoopMixCommand(second.path, toMs(start2), toMs(end2),
                    volume2, first.path, start1, end1, volume1, outputPath)
            } else {
                AudioCommandBuilder.buildLoopMixCommand(first.path, toMs(start1), toMs(end1),
                    volume1, second.path, start2, end2, volume2, outputPath)
            }

            viewRadioShort.isChecked -> AudioCommandBuilder.buildShortestMixCommand(first.path,
                toMs(start1), toMs(end1), volume1, second.path, start2, end2, volume2, outputPath)

            // As set: the mix lasts as long as the first file's span.
            else -> AudioCommandBuilder.buildMixCommand(first.path, toMs(start1), toMs(end1),
                volume1, second.path, start2, end2, volume2, outputPath)
        }
        AudioTaskRunner.execute("", command, OpenResultCallback(this@MixAudioActivity, outputPath, hintDialog))
    }

    /** Seconds to whole milliseconds, e.g. 2.5 gives 2500.0. */
    private fun toMs(seconds: Double): Double = Math.round(seconds * 1000).toDouble()

    /** Milliseconds as seconds with one decimal, e.g. 65300 gives "65.3". */
    private fun formatSeconds(ms: Long): String = String.format(Locale.US, "%.1f", ms / 1000.0)
}
