/*
 * Shows a bottom sheet whose controls start from the constructor values. Radio groups, seek bars
 * and two step buttons then overwrite those same private fields. The confirm button hands the
 * fields' current values to the listener and dismisses the sheet. Nothing is read back from the
 * views at confirm time, so each control's listener must already have written its field. The
 * bgEnabled flag only decides whether the start-delay row is shown and is never passed back.
 */
package app.voicedialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import com.bellabex.txtturn.R

/**
 * Settings sheet: output format, voice type, voice and background volume, step, pitch,
 * and the background-music start delay.
 */
class VoiceSettingDialog(
    private val activityContext: Activity,
    private var voiceType: Int,
    private var voiceVolume: Int,
    private var step: Int,
    private var pitch: Int,
    private var audioFormat: Int,
    private var bgVolume: Int,
    private var bgStartTime: Int,
    private var bgEnabled: Boolean,
    listener: SettingListener
) {
    /**
     * Receives the edited values in this parameter order. bgEnabled is not among them, so the
     * caller keeps its own flag.
     */
    interface SettingListener {
        fun onSettingsConfirmed(voiceType: Int, voiceVolume: Int, step: Int, pitch: Int, format: Int, bgVolume: Int, bgStartTime: Int)
    }

    private val dialog: Dialog

    init {
        val view = activityContext.layoutInflater.inflate(R.layout.dialog_setting, null)
        // The window is configured after show(), and the `!!` relies on the window being non-null
        // at that point. Content goes on the window, which spans the full width and sits on the
        // bottom edge.
        dialog = Dialog(activityContext, R.style.dialog_bottom_full).apply {
            show()
            window!!.apply {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.BottomDialog_Animation)
                setContentView(view)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }

        // Reads the fields at click time, so every control changed before confirming is included.
        // Only this button calls the listener; closing the sheet any other way reports nothing.
        dialog.window!!.findViewById<View>(R.id.btSure).setOnClickListener {
            listener.onSettingsConfirmed(voiceType, voiceVolume, step, pitch, audioFormat, bgVolume, bgStartTime)
            dialog.dismiss()
        }

        // Output format: 3 = mp3, 6 = wav
        val formatRadioGroup = dialog.window!!.findViewById<RadioGroup>(R.id.rgFormat)
        val wavRadio = dialog.window!!.findViewById<RadioButton>(R.id.formatWav)
        val mp3Radio = dialog.window!!.findViewById<RadioButton>(R.id.formatMp3)
        // A format other than 3 or 6 leaves both buttons unchecked. audioFormat then keeps that
        // value until the user picks a button.
        if (audioFormat == 3) mp3Radio.isChecked = true
        if (audioFormat == 6) wavRadio.isChecked = true
        formatRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.formatWav -> audioFormat = 6
                R.id.formatMp3 -> audioFormat = 3
            }
        }

        // Voice type
        val voiceRadioGroup = dialog.window!!.findViewById<RadioGroup>(R.id.rg_voice)
        val manRadio = dialog.window!!.findViewById<RadioButton>(R.id.voiceMan)
        val womanRadio = dialog.window!!.findViewById<RadioButton>(R.id.voiceWoman)
        val xiaoYaoRadio = dialog.window!!.findViewById<RadioButton>(R.id.voiceXiaoYao)
        val yaYaRadio = dialog.window!!.findViewById<RadioButton>(R.id.voiceYaYa)
        // Type 2, or any value not listed here, checks no button. The listener below maps each
        // button back to the code it was checked for here; for example, voiceWoman maps to 0.
        if (voiceType == 0) womanRadio.isChecked = true
        if (voiceType == 1) manRadio.isChecked = true
        if (voiceType == 3) xiaoYaoRadio.isChecked = true
        if (voiceType == 4) yaYaRadio.isChecked = true
        voiceRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.voiceMan -> voiceType = 1
                R.id.voiceWoman -> voiceType = 0
                R.id.voiceXiaoYao -> voiceType = 3
                R.id.voiceYaYa -> voiceType = 4
            }
        }

        // Sliders
        val voiceSeek = dialog.window!!.findViewById<SeekBar>(R.id.seekVoice)
        val stepSeek = dialog.window!!.findViewById<SeekBar>(R.id.seekStep)
        val pitchSeek = dialog.window!!.findViewById<SeekBar>(R.id.seekPitch)
        val bgSeek = dialog.window!!.findViewById<SeekBar>(R.id.BgSeek)
        val tvVoice = dialog.window!!.findViewById<TextView>(R.id.tvVoice)
        val tvStep = dialog.window!!.findViewById<TextView>(R.id.tvStep)
        val tvBg = dialog.window!!.findViewById<TextView>(R.id.tvBgVoice)
        val tvPitch = dialog.window!!.findViewById<TextView>(R.id.tvPitch)
        tvVoice.text = "" + voiceVolume
        tvStep.text = "" + step
        tvPitch.text = "" + pitch
        tvBg.text = "" + bgVolume
        // Progress is set before the listeners are attached, so these assignments do not go
        // through them. A SeekBar clamps progress to its range, so an out-of-range value appears
        // clamped on the bar. The field and label keep the passed number until the bar moves.
        voiceSeek.progress = voiceVolume
        stepSeek.progress = step
        pitchSeek.progress = pitch
        bgSeek.progress = bgVolume

        voiceSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so progress changes made in code also overwrite the field and
            // label.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                voiceVolume = progress; tvVoice.text = "" + voiceVolume
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        stepSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                step = progress; tvStep.text = "" + step
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        pitchSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                pitch = progress; tvPitch.text = "" + pitch
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        bgSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                bgVolume = progress; tvBg.text = "" + bgVolume
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Background audio start-time controls
        val reduceBtn = dialog.window!!.findViewById<ImageView>(R.id.im_start_reduce)
        val addBtn = dialog.window!!.findViewById<ImageView>(R.id.im_start_add)
        val llStartTime = dialog.window!!.findViewById<LinearLayout>(R.id.llBg)
        val tvStartTime = dialog.window!!.findViewById<TextView>(R.id.change_start_time)
        val tvStartTimeTips = dialog.window!!.findViewById<TextView>(R.id.tvshowTimes)
        // bgStartTime is in milliseconds and is shown as whole seconds by integer division. For
        // example, 3000 shows 3 and 2500 shows 2.
        tvStartTime.text = "" + bgStartTime / 1000 + " 秒"
        tvStartTimeTips.text = "背景音乐播报" + bgStartTime / 1000 + "秒后，再开始播报文本"
        // The delay row is hidden when bgEnabled is false, yet bgStartTime is still returned on
        // confirm.
        if (bgEnabled) llStartTime.visibility = View.VISIBLE else llStartTime.visibility = View.GONE
        reduceBtn.setOnClickListener {
            // The delay moves in 1000 ms steps and can only drop while it is above 0. Starting
            // from 3000, three presses give 0, and a fourth does nothing.
            if (bgStartTime > 0) {
                bgStartTime -= 1000
                tvStartTime.text = "" + bgStartTime / 1000 + " 秒"
                tvStartTimeTips.text = "背景音乐播报" + bgStartTime / 1000 + "秒后，再开始播报文本"
            }
        }
        addBtn.setOnClickListener {
            // The delay rises only while it is below 10000. Starting from 9000, one press reaches
            // 10000 and further presses do nothing, so multiples of 1000 stay within 0..10000.
            if (bgStartTime < 10000) {
                bgStartTime += 1000
                tvStartTime.text = "" + bgStartTime / 1000 + " 秒"
                tvStartTimeTips.text = "背景音乐播报" + bgStartTime / 1000 + "秒后，再开始播报文本"
            }
        }
    }
}
