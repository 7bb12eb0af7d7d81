/*
 * Turns typed or imported text into speech audio through a token-authenticated form request,
 * optionally mixes it with a chosen background track, and opens the result in the player. A token
 * is requested in initData and kept in accessToken, and the synthesis paths stop with a network
 * hint while it is still null. The play button sends at most the first 50 characters for a preview
 * dialog, and confirming that dialog starts the full conversion. Saving sends the text in one
 * request or, above maxTextLength, in 450-character chunks whose files are then concatenated.
 * Either path then goes through the background mix when hasBgMusic is set, scans the file, records
 * one use and hands the path to AudioPlayActivity.
 */
package com.bellabex.txtturn.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.audio.AudioCommandBuilder
import app.audio.AudioTaskRunner
import utils.FileUtils
import app.common.KvStore
import app.common.MediaScanner
import app.voicedialog.AuditionDialog
import app.voicedialog.VoiceSettingDialog
import okhttp3.FormBody
import com.google.gson.JsonObject
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ActivitySpeechSynthesisBinding
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.BaseObserver
import com.bellabex.txtturn.net.DownloadUtil
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.view.ConfirmDialog
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.ShowVipDialog
import kotlinx.coroutines.CoroutineScope
import app.storage.FileStorage
import app.storage.UsageLimiter
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlin.math.min

/**
 * Holds the voice settings, the background-track choice and the chunk results as mutable fields,
 * which are read each time a request or audio command is built.
 */
class SpeechSynthesisActivity : BaseActivityKt<ActivitySpeechSynthesisBinding>() {
    /**
     * Start offset for the background track, passed unchanged to the mix command; it is set only
     * from the settings dialog and reset to 0 when the track is removed.
     */
    private var bgStartTime = 0
    /**
     * Set to true once a MediaInfo arrives on INTENT_AUDIO; it decides whether each save path ends
     * with the mix step before scanning.
     */
    private var hasBgMusic = false
    /**
     * Null until the token observer delivers a value, so a tap on play or save before then only
     * shows the network hint.
     */
    private var accessToken: String? = null
    /**
     * Text of the current request: either the 50-character preview slice or the full input.
     * convertLongText splits this field, not the EditText.
     */
    private var inputContent = ""
    /**
     * Voice parameters sent as per, spd, pit and vol on every request; all of them are replaced
     * together when the settings dialog is confirmed.
     */
    private var per = 1
    private var spd = 5
    private var pit = 5
    private var vol = 5
    /**
     * Format code sent as aue. A value of 3 gives the .mp3 suffix, 6 gives .wav, and any other
     * value falls back to .mp3.
     */
    private var aue = 3
    private var bgVolume = 5
    private var bgAudioPath = ""
    /**
     * Longest text sent in one request. Longer input is cut into chunks of this size, so 1000
     * characters become parts of 450, 450 and 100.
     */
    private val maxTextLength = 450
    private val ttsUrl = "http://tsn.baidu.com/text2audio"
    private val cuid = "1234567JAVA"
    /**
     * Chosen at request time and reused for the concat and mix output paths, so those files carry
     * the same extension as the downloaded audio.
     */
    var audioSuffix = ".mp3"
    /**
     * Maps the download path of each finished chunk to its chunk index, in completion order. It is
     * cleared before each long conversion and handed to the concat command.
     */
    val resultMap = LinkedHashMap<String, Int>()
    private val hintDialog by lazy {
        HintDialog(this)
    }

    /**
     * Preview for the play button. Only the first 50 characters are synthesized, so a
     * 120-character text sends characters 0 to 49 and the audition stays short.
     */
    private fun speakInputText() {
        if (binding.inputText.text.toString().isEmpty()) {
            hintDialog.showMessage("请输入文本！")
        } else {
            inputContent = if (binding.inputText.text!!.length > 50) {
                val inputText = binding.inputText.text.toString()
                TextUtils.substring(inputText, 0, 50)
            } else {
                binding.inputText.text.toString()
            }
            synthesize(false)
        }
    }

    /**
     * Sends inputContent with the current voice settings as one form request and downloads the
     * answer to a new output path. With isText true the file goes on to handleConvertedFile. With
     * false it opens AuditionDialog, where closing or confirming deletes the preview file.
     */
    private fun synthesize(isText: Boolean) {
        // hideLoading is called here because convertInputText has already shown a loading message
        // before calling this method.
        if (accessToken.isNullOrEmpty()) {
            hideLoading()
            hintDialog.showMessage("请检查网络是否正常！")
            return
        }
        showLoading("文件转换中....")
        // 创建请求构建器，按需设置参数
        val request = FormBody.Builder()
            .add("tex", inputContent)
            .add("per", per.toString())  //音库
            .add("spd", spd.toString())  //语速
            .add("pit", pit.toString())  //音调
            .add("vol", vol.toString())  //音量
            .add("cuid", cuid)
            .add("tok", accessToken!!)
            .add("aue", aue.toString()) //下载的文件格式，3：mp3，6：wav
            .add("lan", "zh")
            .add("ctp", "1")
            .build() // 构建请求对象

        // The suffix is worked out before the save path is built, so the downloaded file gets the
        // extension that matches aue.
        audioSuffix = if (aue == 3) ".mp3"
        else if (aue == 6) ".wav" else ".mp3"

        val savePath = FileStorage.buildOutputPath(this, audioSuffix, "文字转音频")
        val downloadUtil = DownloadUtil.get()
        downloadUtil.download(request, savePath, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(file: File?) {
                hideLoading()
                // The dialogs and navigation run inside lifecycleScope, which uses the main
                // dispatcher and is cancelled together with the activity.
                lifecycleScope.launch {
                    if (isText) {
                        handleConvertedFile(file!!.absolutePath)
                    } else {
                        AuditionDialog(
                            this@SpeechSynthesisActivity,
                            file!!.absolutePath,
                            bgAudioPath,
                            bgVolume,
                            bgStartTime,
                            hasBgMusic,
                            object : AuditionDialog.AuditionListener {
                                override fun onClose() {
                                    FileUtils.deleteFile(file.absolutePath)
                                }

                                // Confirming deletes the preview file, then the limit check
                                // decides. On success the full input is synthesized again from the
                                // text field instead of reusing the 50-character preview.
                                override fun onConfirm() {
                                    FileUtils.deleteFile(file.absolutePath)
                                    //判断转换次数
                                    if (UsageLimiter.isLimitReached("TAG_Text_AUDIO")) {
                                        ShowVipDialog(this@SpeechSynthesisActivity, "TAG_Text_AUDIO")
                                    } else {
                                        convertInputText()
                                    }
                                }
                            })
                    }
                }
            }

            override fun onDownloading(progress: Int) {}
            override fun onDownloadFailed(message: String?) {
                hideLoading()
                lifecycleScope.launch { hintDialog.showMessage("文字转换失败,请稍后重试！") }
            }
        })
    }

    private fun handleConvertedFile(path: String) {
        // hasBgMusic means background music was picked, so the speech goes through the mix step
        // first. Otherwise the file is scanned and opened in the player directly.
        if (hasBgMusic) {
            startSingleConversion(path)
        } else {
            // The use is recorded only after the scan reports completion. The player then receives
            // the path under INTENT_TAG and this screen finishes.
            MediaScanner(this, path, object : MediaScanner.ScanCallback {
                override fun onComplete() {
                    hideLoading()
                    UsageLimiter.recordUsage("TAG_Text_AUDIO")
                    val intent = Intent(this@SpeechSynthesisActivity, AudioPlayActivity::class.java)
                    intent.putExtras(bundleOf("INTENT_TAG" to path))
                    startActivity(intent)
                    finish()
                }
            })
        }
    }

    /**
     * Copies access_token from the returned JSON into accessToken. Nothing here retries the
     * request, so the field stays null until a response arrives.
     */
    private fun observeToken() {
        ApiManager.getBauDuToken().observe(this, object : BaseObserver<JsonObject>() {
            override fun callback(data: JsonObject) {
                accessToken = data.get("access_token").asString
            }
        })
    }

    /**
     * A MediaInfo on INTENT_AUDIO turns on background music and shows its row and display name. A
     * String on INTENT_TEXT replaces the input text and inputContent.
     */
    private fun observeIntentData() {
        LiveDataBus.with("INTENT_AUDIO").observeSticky(this, false, Observer { args: MediaInfo ->
            hasBgMusic = true
            binding.rlBgAudio.visibility = View.VISIBLE
            bgAudioPath = args.path
            binding.tvBgAudioName.text = args.displayName
        })

        LiveDataBus.with("INTENT_TEXT").observeSticky(this, false, Observer { input: String ->
            binding.inputText.setText(input)
            inputContent = binding.inputText.text.toString()
        })
    }

    /**
     * Runs only after every chunk has downloaded. It concatenates the files listed in resultMap
     * into one output file and shows progress in the loading text, then either mixes in the
     * background track or scans and opens the result.
     */
    private fun requestAudioFile() {
        val outputPath = FileStorage.buildOutputPath(this, audioSuffix, "文字转语音")
        showLoading("正在操作中...1%")
        val command = AudioCommandBuilder.buildConcatByPathCommand(resultMap, outputPath)
        AudioTaskRunner.execute("", command, object : AudioTaskRunner.TaskCallback {
            override fun onProgress(progress: Int) {
                showLoading("正在操作中..." + progress + "%")
            }

            override fun onFinish() {
                if (hasBgMusic) {
                    startSingleConversion(outputPath)
                } else {
                    MediaScanner(this@SpeechSynthesisActivity, outputPath, object : MediaScanner.ScanCallback {
                        override fun onComplete() {
                            hideLoading()
                            UsageLimiter.recordUsage("TAG_Text_AUDIO")
                            val intent = Intent(this@SpeechSynthesisActivity, AudioPlayActivity::class.java)
                            intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                            startActivity(intent)
                            finish()
                        }
                    })
                }
            }

            // An error shows a retry hint, while a cancel only hides the loading message.
            override fun onError(error: String?) {
                hideLoading()
                hintDialog.showMessage("操作失败,请稍后重试！-")
            }

            override fun onCancel() {
                hideLoading()
            }
        })
    }

    /**
     * Mixes the speech file at path with bgAudioPath into a new output file, then scans it,
     * records one use and opens the player like the plain path. Both the single download and the
     * concatenated long text end here when hasBgMusic is set.
     */
    private fun startSingleConversion(path: String) {
        val outputPath = FileStorage.buildOutputPath(this, audioSuffix, "文字转语音")
        showLoading("正在操作中...1%")
        // bgStartTime and bgVolume come from the voice settings dialog and are passed to the
        // mix command without change.
        val command = AudioCommandBuilder.buildBackgroundMixCommand(path, bgAudioPath, bgStartTime, bgVolume, outputPath)
        //执行混音命令
        AudioTaskRunner.execute("", command, object : AudioTaskRunner.TaskCallback {
            override fun onProgress(progress: Int) {
                showLoading("正在操作中..." + progress + "%")
            }

            override fun onFinish() {
                MediaScanner(this@SpeechSynthesisActivity, outputPath, object : MediaScanner.ScanCallback {
                    override fun onComplete() {
                        hideLoading()
                        UsageLimiter.recordUsage("TAG_Text_AUDIO")
                        val intent = Intent(this@SpeechSynthesisActivity, AudioPlayActivity::class.java)
                        intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                        startActivity(intent)
                        finish()
                    }
                })

            }

            override fun onError(error: String?) {
                hideLoading()
                hintDialog.showMessage("操作失败,请稍后重试！")
            }

            override fun onCancel() {
                hideLoading()
            }
        })
    }

    /**
     * Save path. Empty input stops with a hint. Text up to maxTextLength goes through one
     * synthesize(true) call, and longer text is split and concatenated. For example, 450
     * characters make one request, while 451 become chunks of 450 and 1.
     */
    private fun convertInputText() {
        if (binding.inputText.text.toString().isEmpty()) {
            hintDialog.showMessage("请先填写你想转换的内容！")
            return
        }
        // 如果文本太长分段处理
        if (binding.inputText.text.toString().length > maxTextLength) {
            inputContent = binding.inputText.text.toString()
            convertLongText {
                requestAudioFile()
            }
        } else {
            showLoading("文字转换中...")
            inputContent = binding.inputText.text.toString()
            synthesize(true)
        }
    }

    /**
     * Downloads every chunk of inputContent and calls onDone only when all of them succeeded.
     */
    private fun convertLongText(onDone: () -> Unit) {
        if (accessToken == null) {
            hintDialog.showMessage("请检查网络是否正常！！")
            return
        }
        showLoading("文字转换中...")
        if (resultMap.isNotEmpty()) {
            resultMap.clear()
        }
        // splitText cannot return an empty list here, because convertInputText calls this method
        // only for input longer than maxTextLength.
        val parts = splitText(inputContent)
        val total = parts.size
        var count = 0
        var failed = false
        // Each part is requested independently, so downloads can finish in any order. The counter
        // goes up on success and on failure alike; once every part has reported, onDone runs if
        // all came back, and a failed part shows the failure hint instead.
        CoroutineScope(Dispatchers.Default).launch {
            // The loop runs on a background dispatcher and only starts the downloads. count and
            // failed are changed inside lifecycleScope on the main dispatcher, so the callbacks
            // update them one at a time.
            parts.forEachIndexed { index, part ->
                val request = FormBody.Builder()
                    .add("tex", parts[index])
                    .add("per", per.toString())  //音库
                    .add("spd", spd.toString())  //语速
                    .add("pit", pit.toString())  //音调
                    .add("vol", vol.toString())  //音量
                    .add("cuid", cuid)
                    .add("tok", accessToken!!)
                    .add("aue", aue.toString()) //下载的文件格式，3：mp3，6：wav
                    .add("lan", "zh")
                    .add("ctp", "1")
                    .build() // 构建请求对象
                audioSuffix = if (aue == 3) ".mp3"
                else if (aue == 6) ".wav" else ".mp3"
                // The index is added to the folder argument so that each chunk gets its own output
                // path; that path is also the chunk's key in resultMap.
                val savePath = FileStorage.buildOutputPath(this@SpeechSynthesisActivity, audioSuffix, "文字转音频$index")
                val downloadUtil = DownloadUtil.get()
                downloadUtil.download(request, savePath, object : DownloadUtil.OnDownloadListener {
                    override fun onDownloadSuccess(file: File?) {
                        lifecycleScope.launch {
                            resultMap[savePath] = index
                            count++

                            // 当所有请求都完成时，触发回调
                            if (count == total) {
                                hideLoading()
                                // If an earlier chunk failed, the last callback to arrive shows
                                // the failure hint and the concat step never starts.
                                if (failed) hintDialog.showMessage("文字转换失败,请稍后重试！") else onDone.invoke()
                            }
                        }
                    }

                    override fun onDownloading(progress: Int) {}
                    override fun onDownloadFailed(message: String?) {
                        lifecycleScope.launch {
                            // One failed chunk marks the whole batch as failed, and the success
                            // branch checks this flag before it calls onDone.
                            failed = true
                            count++

                            // 当所有请求都完成时，提示失败
                            if (count == total) {
                                hideLoading()
                                hintDialog.showMessage("文字转换失败,请稍后重试！")
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Cuts text into consecutive slices of maxTextLength characters. The last slice takes the
     * remainder, and an empty string gives an empty list.
     */
    private fun splitText(text: String): List<String> {
        val parts = mutableListOf<String>()
        var start = 0

        while (start < text.length) {
            // end can go past text.length; min clamps the slice, and the loop stops once start
            // reaches or passes the end.
            val end = (start + maxTextLength)
            val part = text.substring(start, min(end, text.length))
            parts.add(part)
            start = end
        }

        return parts
    }

    /**
     * The settings dialog receives the current values and writes back all seven on confirm. It is
     * given hasBgMusic but has no way to change it.
     */
    override fun initListeners() {
        binding.rlVoiceSetting.setOnClickListener {
            VoiceSettingDialog(this, per, vol, spd, pit, aue, bgVolume, bgStartTime, hasBgMusic,
                object : VoiceSettingDialog.SettingListener {
                    override fun onSettingsConfirmed(
                        newPer: Int,
                        newVol: Int,
                        newSpd: Int,
                        newPit: Int,
                        newAue: Int,
                        newBgVolume: Int,
                        newBgStartTime: Int,
                    ) {
                        per = newPer
                        vol = newVol
                        spd = newSpd
                        pit = newPit
                        aue = newAue
                        bgVolume = newBgVolume
                        bgStartTime = newBgStartTime
                    }
                })
        }

        // Clearing the text asks for confirmation, and the button does nothing when the field is
        // already empty.
        binding.imDeldetText.setOnClickListener {
            if (binding.inputText.text?.isNotEmpty() == true) {
                ConfirmDialog(this, object : ConfirmDialog.OnDialogClickListener {
                    override fun onConfirmed(data: Any?) {
                        binding.inputText.text!!.clear()
                    }

                    override fun onCancelled(data: Any?) {
                    }
                }).showDialog("温馨提示", "是否删除文本框中的文件？", "确认删除")
            }
        }

        binding.rlAddText.setOnClickListener {
            val intent = Intent(this, ImportTextActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }

        // Saving needs a login: any stored USER_STATES value other than the default counts as
        // logged in. The usage limit then decides between the VIP dialog and the full conversion.
        binding.rlVoiceSave.setOnClickListener {
            val isLogin = KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN")
            if (isLogin != "USER_STATES_NOTLOGIN") {
                //判断转换次数
                if (UsageLimiter.isLimitReached("TAG_Text_AUDIO")) {
                    ShowVipDialog(this@SpeechSynthesisActivity, "TAG_Text_AUDIO")
                } else {
                    convertInputText()
                }
            } else {
                // A signed-out user gets a confirm dialog; confirming opens LoginActivity, and
                // cancelling does nothing.
                ConfirmDialog(this, object : ConfirmDialog.OnDialogClickListener {
                    override fun onConfirmed(data: Any?) {
                        val intent = Intent(this@SpeechSynthesisActivity, LoginActivity::class.java)
                        intent.putExtras(bundleOf())
                        startActivity(intent)
                    }

                    override fun onCancelled(data: Any?) {

                    }
                }).showDialog("温馨提示", "登录之后方可试用此功能！", "快速登录")
            }
        }

        // Preview also needs a login but skips the usage limit here; the limit is checked in the
        // audition dialog's confirm instead.
        binding.rlPlay.setOnClickListener {
            val isLogin = KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN")
            if (isLogin != "USER_STATES_NOTLOGIN") {
                speakInputText()
            } else {
                ConfirmDialog(this, object : ConfirmDialog.OnDialogClickListener {
                    override fun onConfirmed(data: Any?) {
                        val intent = Intent(this@SpeechSynthesisActivity, LoginActivity::class.java)
                        intent.putExtras(bundleOf())
                        startActivity(intent)
                    }

                    override fun onCancelled(data: Any?) {
                    }
                }).showDialog("温馨提示", "登录之后方可试用此功能！", "快速登录")
            }
        }

        // Removing the track resets its path, start time and hasBgMusic, so later saves skip the
        // mix step; bgVolume keeps its last value.
        binding.imDeldetAudio.setOnClickListener {
            ConfirmDialog(this, object : ConfirmDialog.OnDialogClickListener {
                override fun onConfirmed(data: Any?) {
                    bgAudioPath = ""
                    binding.rlBgAudio.visibility = View.GONE
                    bgStartTime = 0
                    hasBgMusic = false
                }

                override fun onCancelled(data: Any?) {
                }
            }).showDialog("温馨提示", "是否删除添加背景音乐？", "确认删除")
        }

        // Opens the track list with INTENT_AUDIO_ADD under INTENT_TAG.
        binding.viewBgAudio.setOnClickListener {
            val intent = Intent(this, AudioListActivity::class.java)
            intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_AUDIO_ADD"))
            startActivity(intent)
        }
    }

    /**
     * Sets up the text watcher and the bus observers; the token is requested separately in
     * initData.
     */
    override fun initViews() {
        setupToolbar(binding.viewToolbar, "文字转语音")
        addTextWatcher()
        observeIntentData()
    }

    private fun addTextWatcher() {
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Updates the character counter after every edit. It turns red above 2000 characters
            // and uses the primary colour otherwise, without cutting the input, and the delete
            // icon turns blue whenever there is any text.
            override fun afterTextChanged(s: Editable) {
                binding.tvLength.text = binding.inputText.length().toString()
                if (binding.inputText.length() > 2000) {
                    binding.tvLength.setTextColor(resources.getColor(R.color.app_colorRed))
                } else {
                    binding.tvLength.setTextColor(resources.getColor(R.color.colorPrimary))
                }
                if (binding.inputText.length() > 0) {
                    binding.imDeldetText.setImageResource(R.drawable.ic_delete_blue)
                } else {
                    binding.imDeldetText.setImageResource(R.drawable.ic_delete_gary)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Starts the token request whose result fills accessToken.
     */
    override fun initData() {
        observeToken()
    }

}
