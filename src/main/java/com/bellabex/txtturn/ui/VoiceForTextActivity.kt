/*
 * Runs speech-to-text on a screen: a SpeechEngine reports through EngineCallback to
 * recognitionHandler, and handleRecognitionMessage records each status in currentPlayState and
 * appends finished text to txtResult. The play button and the language dialog start recognition
 * through startRecognition, which builds one parameter map (including the chosen languagePid) for
 * both AutoCheck and the engine. The stop paths (copy, replay, pause, opening the language dialog)
 * stop the engine and set state 10 or standby. togglePlayState reads the shared currentPlayState
 * to decide between start and stop. Every listener and lifecycle method dereferences speechEngine
 * with !!, so initData must have run before any of them.
 */
package com.bellabex.txtturn.ui

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import autocheck.AutoCheck
import callback.EngineCallback
import callback.EngineCallback.Companion.STATUS_FINISHED
import callback.EngineCallback.Companion.STATUS_LONG_SPEECH_FINISHED
import callback.EngineCallback.Companion.STATUS_NONE
import callback.EngineCallback.Companion.STATUS_READY
import callback.EngineCallback.Companion.STATUS_RECOGNITION
import callback.EngineCallback.Companion.STATUS_SPEAKING
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.databinding.ActivityVoiceForTextBinding
import com.bellabex.txtturn.ui.view.ConfirmDialog
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.ShowVipDialog
import engine.SpeechEngine
import app.storage.UsageLimiter
import offline.OfflineHelper
import offline.OfflineParams
import style.ViewStyler
import java.util.Objects

class VoiceForTextActivity : BaseActivityKt<ActivityVoiceForTextBinding>() {
    // 状态跟踪变量：标记当前播放状态（初始为待机状态 2）
    private var currentPlayState = STATUS_NONE

    // 语音引擎核心实例：语音识别功能的载体（初始为null）
    private var speechEngine: SpeechEngine? = null

    // 离线工具实例（初始为null）
    private var offlineSupport: OfflineHelper? = null

    // 语音识别Handler：处理语音引擎返回的识别结果/状态（异步回调）
    private var recognitionHandler: Handler? = null

    // 当前选中的语言索引：用于语言切换弹窗的选中状态（默认0：普通话）
    private var currentLanguageIndex = 0

    // 语言产品ID：默认 1537（普通话）
    private var languagePid = 1537

    // 提示弹窗（首次使用时创建）
    private val hintDialog by lazy { HintDialog(this) }

    /**
     * Statuses listed in the first branch only overwrite currentPlayState, so togglePlayState
     * reacts to the engine's latest status rather than to the 8001 it set itself. Codes not listed
     * leave the state unchanged.
     */
    protected fun handleRecognitionMessage(msg: Message) {
        when (msg.what) {
            STATUS_NONE, STATUS_READY, STATUS_SPEAKING, STATUS_RECOGNITION -> currentPlayState = msg.what
            STATUS_FINISHED -> {
                // 仅 arg2 为 1 时才拼接识别结果
                if (msg.arg2 == 1) {
                    // The trim predicate drops leading and trailing characters up to and including
                    // the space, which covers control characters too. Pieces are appended with no
                    // separator: "你好" followed by " 世界 " shows "你好世界".
                    binding.txtResult.append(msg.obj.toString().trim { it <= ' ' })
                }
                currentPlayState = msg.what
            }
            else -> {
                //其它消息不处理
            }
        }
    }

    override fun initData() {
        // 初始化Handler（处理识别回调）
        recognitionHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                handleRecognitionMessage(msg)
            }
        }

        // 初始化引擎回调
        val voiceCallback = EngineCallback(recognitionHandler!!)

        // 初始化引擎
        speechEngine = SpeechEngine(this, voiceCallback)

        // 获取离线参数
        val offlineParams = OfflineParams.fetchOfflineParams()

        // 初始化引擎参数
        speechEngine!!.setup(offlineParams)
    }

    /**
     * Runs when the replay confirmation is accepted. It stops the engine, empties the result and
     * returns to standby, so the next play tap starts recognition from scratch.
     */
    private class ConfirmListener(private val activity: VoiceForTextActivity) : ConfirmDialog.OnDialogClickListener {
        override fun onConfirmed(target: Any?) {
            activity.speechEngine!!.stop()
            // Back to standby, so the next play tap starts recognition as the label says.
            activity.currentPlayState = STATUS_NONE
            activity.binding.tvTime.setText("开始识别")
            activity.binding.txtResult.setText("")
            activity.binding.imPlay.setImageDrawable(activity.getDrawable(R.mipmap.text_stop))
        }

        override fun onCancelled(target: Any?) {
        }
    }

    override fun initListeners() {
        // Replay is not counted by UsageLimiter, unlike play and the language picker.
        binding.rlVoiceReplay.setOnClickListener { v: View? ->
            ConfirmDialog(this, ConfirmListener(this)).showDialog("温馨提示", "重新识别将会清空之前识别的内容！", "确认")
        }
        binding.tvLanguage.setOnClickListener { v: View? ->
            if (UsageLimiter.isLimitReached("TAG_Text_VOICE")) {
                ShowVipDialog(this, "TAG_Text_VOICE")
            } else {
                showLanguageDialog()
                UsageLimiter.recordUsage("TAG_Text_VOICE")
            }
        }
        binding.rlPlay.setOnClickListener { v: View? ->
            if (UsageLimiter.isLimitReached("TAG_Text_VOICE")) {
                ShowVipDialog(this, "TAG_Text_VOICE")
            } else {
                togglePlayState()
                UsageLimiter.recordUsage("TAG_Text_VOICE")
            }
        }
        // Copying stops recognition and pauses at state 10, so a later play tap continues
        // appending to the same text. Copying itself is not counted by UsageLimiter.
        binding.rlTextCopy.setOnClickListener { v: View? ->
            speechEngine!!.stop()
            currentPlayState = 10
            binding.tvTime.setText("继续识别")
            binding.imPlay.setImageDrawable(getDrawable(R.mipmap.text_stop))
            // Text that is empty or only whitespace shows the hint instead of replacing the
            // clipboard.
            if (TextUtils.isEmpty(binding.txtResult.text.toString().trim())) {
                hintDialog.showMessage("未识别到文字！")
            } else {
                // 1. 获取系统剪贴板服务（固定写法，核心）
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                // 2. 准备要复制的文本（TextView的文字，去掉首尾空白）
                val copyText = binding.txtResult.text.toString().trim()

                // 3. 生成剪贴板数据（ClipData）- 系统剪贴板的"信封"（固定写法）
                // 参数1：标签；参数2：要复制的文本
                val clipData = ClipData.newPlainText("Label", copyText)

                // 4. 将数据放入剪贴板
                clipboardManager.setPrimaryClip(clipData)

                // 5. 给用户提示（固定体验）
                hintDialog.showMessage("成功复制到剪切板！")
            }
        }
    }

    override fun initViews() {
        // 1. 初始化并设置自定义Toolbar（核心：作为系统ActionBar）
        setupVoiceToolbar(binding.toolbar, "语音识别")
        // 初始化工具类
        offlineSupport = OfflineHelper()

        // The result view gets its styling once here, after the toolbar is set up.
        ViewStyler.applyStyle(binding.txtResult)
    }

    /**
     * 自定义Toolbar的通用设置方法（可复用）
     *
     * @param toolbar 你的自定义Toolbar实例（从布局里拿到的）
     * @param title   要显示的标题
     */
    fun setupVoiceToolbar(toolbar: Toolbar, title: String) {
        // 将自定义Toolbar设置为系统ActionBar（关键！这步让自定义Toolbar“生效”）
        setSupportActionBar(toolbar)

        val supportActionBar = supportActionBar
        // Throws NullPointerException if no action bar was installed, before the !! below is
        // reached.
        Objects.requireNonNull(supportActionBar)
        // 隐藏系统原生标题（必选，避免和自定义标题重复显示）
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // 启用Home键并显示返回箭头
        supportActionBar.setHomeButtonEnabled(true)
        supportActionBar.setDisplayHomeAsUpEnabled(true)

        // 用Toolbar自带的setTitle设置标题
        toolbar.setTitle(title)

        // 设置自定义返回图标（用res/drawable里的资源）
        toolbar.setNavigationIcon(R.drawable.toorbar_back)

        // 自定义返回按钮的点击事件：释放引擎并关闭页面
        toolbar.setNavigationOnClickListener { v: View? ->
            speechEngine!!.release()
            finish()
        }
    }

    override fun onBackPressed() {
        // 调用父类方法，确保 Activity 原有的返回逻辑也执行
        super.onBackPressed()
        // 释放识别引擎
        speechEngine!!.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also when the system or a rotation destroys the screen; a second release does nothing.
        speechEngine!!.release()
    }


    // 调用语言切换弹窗
    fun showLanguageDialog() {
        // Recognition is paused before the dialog appears. If the dialog is dismissed without a
        // pick, the screen stays paused at state 10.
        currentPlayState = 10
        speechEngine!!.stop()
        binding.tvTime.setText("继续识别")
        binding.imPlay.setImageDrawable(getDrawable(R.mipmap.text_stop))
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("请选择识别语种")

        // 语言列表：顺序与下方 pid 对应
        val languages = arrayOf<CharSequence>("普通话", "英语", "粤语", "四川话")

        // 设置单选列表：选中状态初始化为 currentLanguageIndex
        builder.setSingleChoiceItems(languages, currentLanguageIndex, { dialogInterface: DialogInterface?, which: Int ->
            // 1. 更新：当前语言对应的 pid
            when (which) {
                // There is no else branch because which can only be an index into the four-item
                // array. For example, picking 粤语 gives which 2, so pid becomes 1637 and index
                // becomes 2, and the dialog reopens with that row checked.
                0 -> languagePid = 1537 // 普通话 → pid=1537
                1 -> languagePid = 1737 // 英语 → pid=1737
                2 -> languagePid = 1637 // 粤语 → pid=1637
                3 -> languagePid = 1837 // 四川话 → pid=1837
            }
            currentLanguageIndex = which

            // 2. 界面显示当前选中的语言
            binding.tvLanguage.setText(languages[which])
            // startRecognition reads languagePid, so the pid must be assigned before this call.
            // Picking the already checked row still restarts recognition.
            startRecognition()
            currentPlayState = 8001
            binding.tvTime.setText("语音识别中...")
            binding.imPlay.setImageDrawable(getDrawable(R.mipmap.text_play))
            dialogInterface!!.dismiss()
        })

        // 显示弹窗
        builder.show()
    }

    // 调用播放/暂停/开始识别方法
    fun togglePlayState() {
        // State 8001 is set only here and in the language dialog when recognition starts, and
        // state 10 only after stop(). Engine messages 2–6 overwrite either one. States 3–6 stop
        // like 8001 does. State 10 (paused, "继续识别") starts again like standby.
        when (currentPlayState) {
            // Standby and paused both start a new run with the current languagePid.
            STATUS_NONE, 10 -> {
                // 待机状态：开始识别，显示播放图标，提示“语音识别中...”
                startRecognition()
                currentPlayState = 8001
                binding.tvTime.setText("语音识别中...")
                binding.imPlay.setImageDrawable(getDrawable(R.mipmap.text_play))
            }

            // Any engine status from an active run, or the local 8001, means a tap stops the run
            // and pauses.
            8001, STATUS_READY, STATUS_SPEAKING, STATUS_RECOGNITION, STATUS_FINISHED -> {
                // 识别中：停止识别，显示停止图标，提示“继续识别”
                speechEngine!!.stop()
                currentPlayState = 10
                binding.tvTime.setText("继续识别")
                binding.imPlay.setImageDrawable(getDrawable(R.mipmap.text_stop))
            }

            // After a long speech finishes, the tap only resets to standby without starting. The
            // next tap then starts recognition.
            STATUS_LONG_SPEECH_FINISHED -> currentPlayState = STATUS_NONE
            else -> {}
        }
    }

    /**
     * 开始语音识别
     */
    fun startRecognition() {
        // 重新配置识别参数
        val recogParams: MutableMap<String?, Any?> = HashMap()
        // The sound keys map recognition events to raw audio resources.
        recogParams["sound_start"] = R.raw.bdspeech_recognition_start
        recogParams["sound_end"] = R.raw.bdspeech_speech_end
        recogParams["sound_success"] = R.raw.bdspeech_recognition_success
        recogParams["sound_error"] = R.raw.bdspeech_recognition_error
        recogParams["sound_cancel"] = R.raw.bdspeech_recognition_cancel
        recogParams["vad.endpoint-timeout"] = 0

        // 设置语言版本：1537 是普通话识别
        recogParams["pid"] = languagePid
        // Every value set here goes into one fresh map per start, which is passed unchanged to
        // both AutoCheck and the engine.
        recogParams["accept-audio-data"] = false


        // A new AutoCheck with a new RecognitionHandler is created on each start and is given the
        // application context rather than the activity.
        val autoCheck = AutoCheck(
            getApplicationContext(),
            RecognitionHandler(),
            true
        )
        // The check is started with the same map before the engine starts.
        autoCheck.start(recogParams)


        speechEngine!!.start(recogParams)
    }

    /**
     * RecognitionHandler：处理 AutoCheck 的检测结果（静态内部类，防内存泄漏）
     * 核心作用：接收检测完成的消息，读取错误信息
     */
    private class RecognitionHandler : Handler() {
        /**
         * Only MSG_CHECK_DONE is acted on. Its obj is cast to AutoCheck, which throws
         * ClassCastException if a different object arrives, and the error message is read while
         * holding that instance's lock.
         */
        override fun handleMessage(msg: Message) {
            // 第一步：先判断是不是“检测完成”的消息
            // 只有这个消息才做错误检测，其他消息不处理
            if (msg.what == AutoCheck.MSG_CHECK_DONE) {
                // 第二步：把msg里的对象，转成开始时创建的AutoCheck实例
                val autoCheck = msg.obj as AutoCheck

                // 第三步：加锁读取（防止多线程问题）
                synchronized(autoCheck) {
                    // 第四步：读取AutoCheck里的错误信息
                    val message = autoCheck.obtainErrorMessage() // message就是错误内容
                }
            }
            // 注意：这里没有“else”分支，因为其他消息不用处理，留空即可
        }
    }
}
