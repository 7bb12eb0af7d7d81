/*
 * A screen that photographs printed text, runs OCR on it into an editable box, and lets the user
 * copy that text, preview it as speech or save it as an audio file. The OCR SDK and a speech
 * access token are set up in initData; the photo button requests permissions and opens the camera
 * with request code 108, and onActivityResult sends the saved image to OcrRecognizer, which fills
 * inputText. Saving goes through a login check and a usage limit, then convertTextToSpeech: texts
 * up to 450 characters make one request, longer ones are downloaded in segments and joined. If
 * background audio is set, the voice file is mixed with it; the result is media-scanned, usage is
 * recorded, and AudioPlayActivity opens before this screen finishes. The voice settings,
 * pendingText, accessToken and audioExtension fields are shared by all these steps.
 */
package com.bellabex.txtturn.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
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
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.ui.camera.CameraActivity
import com.google.gson.JsonObject
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ActivityTextPhotoBinding
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.BaseObserver
import com.bellabex.txtturn.net.DownloadUtil
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.view.ConfirmDialog
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.ShowVipDialog
import app.voicedialog.AuditionDialog
import app.voicedialog.VoiceSettingDialog
import app.storage.FileStorage
import app.storage.UsageLimiter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ocr.OcrRecognizer
import okhttp3.FormBody
import utils.FileUtils
import app.common.KvStore
import app.common.MediaScanner
import app.common.PermissionRequester
import java.io.File
import java.util.ArrayList

/**
 * 拍照取字
 *
 *
 */
class TextPhotoActivity : BaseActivityKt<ActivityTextPhotoBinding>() {

    /**
     * Style used by the background mix; passed to VoiceSettingDialog and AuditionDialog, and reset
     * to 0 when the background audio is deleted.
     */
    private var styleIndex = 0
    /**
     * Set true by an INTENT_AUDIO event and false on delete; it decides whether a finished voice
     * file goes through synthesizeAndSave before playback.
     */
    private var hasBgAudio = false
    /**
     * Filled asynchronously by loadBaiduToken and null until that response arrives; both speech
     * paths refuse to start without it.
     */
    private var accessToken: String? = null
    /**
     * Built in initData for the running SDK level and handed to PermissionRequester when the photo
     * button is pressed.
     */
    private var permissions: ArrayList<String>? = null
    /**
     * Text for the next request: previewText stores at most the first 50 characters,
     * convertTextToSpeech the full box, and runSegmented splits whatever is here.
     */
    private var pendingText = ""
    /**
     * The five voice values below are sent as the per, spd, pit, vol and aue form fields, and
     * VoiceSettingDialog overwrites them.
     */
    private var voicePerson = 1
    private var speechSpeed = 5
    private var speechPitch = 5
    private var speechVolume = 5
    /**
     * Also picks the file extension: 3 gives .mp3, 6 gives .wav, and any other value falls back to
     * .mp3.
     */
    private var audioFormat = 3
    private var sceneIndex = 5
    /**
     * Background track mixed under the voice; empty when none is chosen.
     */
    private var bgAudioPath = ""
    /**
     * Cache file the camera writes the photo to; onActivityResult reads the same path back for
     * recognition.
     */
    private var outputFilePath = ""
    /**
     * Both the threshold for segmenting and the segment size, so a 1000-character text becomes
     * pieces of 450, 450 and 100.
     */
    private val maxChunkLength = 450
    private val ttsUrl = "http://tsn.baidu.com/text2audio"
    /**
     * Sent as the cuid field of every speech request.
     */
    private val deviceId = "1234567JAVA"
    /**
     * Written by each speech call before it builds its output path; synthesizeAndSave and
     * synthesizeSegments reuse it for their own output files.
     */
    var audioExtension: String= ""
    /**
     * Maps each segment file path to its segment index; cleared at the start of runSegmented and
     * filled only by successful downloads.
     */
    val segmentResults = mutableMapOf<String, Int>()

    // 懒加载
    private val smallDialog : HintDialog by lazy {  HintDialog(this)
    }


    /**
     * The text watcher is attached before the observers, so text arriving through INTENT_TEXT also
     * passes through afterTextChanged and updates the length counter.
     */
    override fun initViews() {
        // 拍照
        setupToolbar(binding.viewToolbar, "拍照取字")
        bindTextWatcher()
        observeIntentData()
    }

    /**
     * The token fetch and OCR setup both finish asynchronously; the permission list is built here
     * so it exists before the photo button can be pressed.
     */
    override fun initData() {
        loadBaiduToken()
        initOcr()
        val tempPermissions = java.util.ArrayList<String>()
        // Below API 30 the app asks for read and write storage plus camera; from 30 on it asks for
        // manage-external-storage plus camera.
        if (Build.VERSION.SDK_INT < 30) {
            tempPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            tempPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            tempPermissions.add(Manifest.permission.CAMERA)
        } else {
            tempPermissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            tempPermissions.add(Manifest.permission.CAMERA)
        }
        permissions = tempPermissions
    }



    override fun initListeners() {
        binding.rlVoiceSetting.setOnClickListener { v: View -> this.onVoiceSettingClick(v) }
        binding.imDeldetText.setOnClickListener { v: View -> this.onDeleteTextClick(v) }

        binding.rlVoiceSave.setOnClickListener { v: View -> this.onSaveVoiceClick(v) }
        binding.rlPlay.setOnClickListener { v: View -> this.onPlayClick(v) }
        binding.imDeldetAudio.setOnClickListener { v: View -> this.onDeleteAudioClick(v) }
        binding.viewCopy.setOnClickListener { v: View -> this.onCopyClick(v) }
        binding.viewPhoto.setOnClickListener { v: View -> this.onPhotoClick(v) }
    }

    /**
     * 语音设置
     *
     */
    private fun onVoiceSettingClick(v: View) {
        // The dialog opens with the current values, and the listener writes the chosen values
        // back; hasBgAudio is passed in but not returned, so it stays as it was.
        VoiceSettingDialog(
            this@TextPhotoActivity,
            voicePerson,
            speechVolume,
            speechSpeed,
            speechPitch,
            audioFormat,
            sceneIndex,
            styleIndex,
            hasBgAudio,
            object : VoiceSettingDialog.SettingListener {
                override fun onSettingsConfirmed(
                    person: Int,
                    volume: Int,
                    speed: Int,
                    pitch: Int,
                    format: Int,
                    scene: Int,
                    style: Int
                ) {
                    this@TextPhotoActivity.voicePerson = person
                    speechVolume = volume
                    speechSpeed = speed
                    speechPitch = pitch
                    audioFormat = format
                    sceneIndex = scene
                    styleIndex = style
                }
            }
        )
    }

    /**
     * 删除文本
     *
     */
    private fun onDeleteTextClick(v: View) {
        // With an empty box nothing happens; otherwise the text is cleared only after the user
        // confirms.
        if (binding.inputText.getText() != null && binding.inputText.getText().length > 0) {
            ConfirmDialog(this, object : ConfirmDialog.OnDialogClickListener {
                override fun onCancelled(any: Any?) {}
                override fun onConfirmed(any: Any?) {
                    binding.inputText.getText()!!.clear()
                }
            }).showDialog("温馨提示", "是否删除文本框中的文件？", "确认删除")
        }
    }

    /**
     * 保存音频
     * 这里必须登陆后才能保存
     *
     */
    private fun onSaveVoiceClick(v: View) {
        // A missing key returns the default, so a user with no stored state counts as not logged
        // in and is offered the login screen.
        if (KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN") == "USER_STATES_NOTLOGIN") {
            ConfirmDialog(this, object : ConfirmDialog.OnDialogClickListener {
                override fun onCancelled(any: Any?) {}
                override fun onConfirmed(any: Any?) {
                    val intent = Intent(this@TextPhotoActivity, LoginActivity::class.java)
                    intent.putExtras(bundleOf())
                    this@TextPhotoActivity.startActivity(intent)
                }
            }).showDialog("温馨提示", "登录之后方可试用此功能！", "快速登录")
        } else if (UsageLimiter.isLimitReached("TAG_Text_PHOTO")) {
            // 去领取权益
            ShowVipDialog(this@TextPhotoActivity, "TAG_Text_PHOTO")
        } else {
            // Reached only by a logged-in user under the usage limit; the usage itself is recorded
            // later, only after a finished file is scanned.
            convertTextToSpeech()
        }
    }

    /**
     * 预览
     *
     */
    private fun onPlayClick(v: View) {
        // Preview needs a login but skips the usage-limit check, and nothing on the preview path
        // records usage.
        if (KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN") == "USER_STATES_NOTLOGIN") {
            ConfirmDialog(this, object : ConfirmDialog.OnDialogClickListener {
                override fun onCancelled(any: Any?) {}
                override fun onConfirmed(any: Any?) {
                    val intent = Intent(this@TextPhotoActivity, LoginActivity::class.java)
                    intent.putExtras(bundleOf())
                    this@TextPhotoActivity.startActivity(intent)
                }
            }).showDialog("温馨提示", "登录之后方可试用此功能！", "快速登录")
        } else {
            previewText()
        }
    }

    /**
     * 删除音频
     *
     */
    private fun onDeleteAudioClick(v: View) {
        // On confirmation the path, the visible row, the style and the flag are all reset, so
        // later saves produce voice-only audio.
        ConfirmDialog(this, object : ConfirmDialog.OnDialogClickListener {
            override fun onCancelled(any: Any?) {}
            override fun onConfirmed(any: Any?) {
                bgAudioPath = ""
                binding.rlBgAudio.setVisibility(View.GONE)
                styleIndex = 0
                hasBgAudio = false
            }
        }).showDialog("温馨提示", "是否删除添加背景音乐？", "确认删除")
    }

    /**
     * 复制
     *
     */
    private fun onCopyClick(v: View) {
        // The text is trimmed before the check, so a box of only whitespace counts as empty, and
        // the copied text is trimmed too.
        if (TextUtils.isEmpty(binding.inputText.getText().toString().trim())) {
            smallDialog.showMessage("未识别到文字！")
            return
        }
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "Label",
            binding.inputText.getText().toString().trim()
        )
        clipboard.setPrimaryClip(clip)
        smallDialog.showMessage("文字已复制到剪切板！")
    }

    /**
     * 拍照取字
     *
     */
    private fun onPhotoClick(v: View) {
        // Nothing happens if permission is refused; on grant the loading indicator is shown here
        // and hidden in onActivityResult.
        PermissionRequester.requestCamera(
            this@TextPhotoActivity,
            permissions
        ) { granted: Boolean ->
            if (granted) {
                showLoading("正在处理中...")
                // 创建存储图片的文件路径
                outputFilePath = cacheDir.absolutePath + "/999.png"
                // Opens the SDK camera in general-text mode, writing to outputFilePath; the
                // request code 108 is matched in onActivityResult.
                val intent = Intent(
                    this@TextPhotoActivity,
                    CameraActivity::class.java
                ).apply {
                    putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, outputFilePath)
                    putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL)
                }
                startActivityForResult(intent, 108)
            }
        }
    }

    /**
     * Both observers are tied to this activity's lifecycle; INTENT_AUDIO switches on background
     * audio, and INTENT_TEXT replaces the box contents and pendingText.
     */
    private fun observeIntentData() {
        LiveDataBus.with("INTENT_AUDIO").observeSticky(this, false, Observer<MediaInfo> {
            hasBgAudio = true
            binding.rlBgAudio.setVisibility(View.VISIBLE)
            bgAudioPath = it.path
            binding.tvBgAudioName.setText(it.displayName)
        })
        LiveDataBus.with("INTENT_TEXT").observeSticky(this, false, Observer<String> {
            binding.inputText.setText(it)
            pendingText = binding.inputText.getText().toString()
        })
    }


    /**
     * Keeps the counter and delete icon in step with the box: 2001 characters turns the count red,
     * and an empty box shows the grey delete icon.
     */
    private fun bindTextWatcher() {
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val length = binding.inputText.length()
                binding.tvLength.setText(length.toString())
                if (length > 2000) {
                    binding.tvLength.setTextColor(resources.getColor(R.color.app_colorRed))
                } else {
                    binding.tvLength.setTextColor(resources.getColor(R.color.colorPrimary))
                }
                if (length > 0) {
                    binding.imDeldetText.setImageResource(R.drawable.ic_delete_blue)
                } else {
                    binding.imDeldetText.setImageResource(R.drawable.ic_delete_gary)
                }
            }
        })
    }

    /**
     * Success is ignored and an error is only printed, so recognition can still be attempted if
     * token setup failed.
     */
    private fun initOcr() {
        val ocr = OCR.getInstance(this)
        ocr.initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(result: AccessToken) {
            }

            override fun onError(error: OCRError) {
                error.printStackTrace()
            }
        },
            applicationContext
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Stores the access_token field of the JSON response; the observation is bound to this
     * activity's lifecycle.
     */
    private fun loadBaiduToken() {
        ApiManager.getBauDuToken().observe(
            this@TextPhotoActivity,
            object : BaseObserver<JsonObject>() {
                override fun callback(response: JsonObject) {
                    accessToken = response["access_token"].asString
                }
            })
    }

    /**
     * hideLoading runs for every result, including a cancelled camera, because onPhotoClick showed
     * the indicator before launching it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        hideLoading()
        // 识别成功回调，识别扫描
        if (requestCode == 108 && resultCode == RESULT_OK) {
            // The recognized string replaces the whole contents of the box and so also triggers
            // the length watcher.
            OcrRecognizer.recognize(
                this@TextPhotoActivity,
                outputFilePath,
                object : OcrRecognizer.ResultListener {
                    override fun onResult(resultData: String) {
                        binding.inputText.setText(resultData)
                    }
                }
            )
        }
    }

    /**
     * An empty box only shows a hint; otherwise at most 50 characters are sent, so a 120-character
     * text previews characters 0 to 49.
     */
    private fun previewText() {
        if (binding.inputText.getText().toString().length == 0) {
            smallDialog.showMessage("请输入文本！")
            return
        }
        val text = binding.inputText.getText()
        pendingText = if (text!!.length > 50) {
            TextUtils.substring(binding.inputText.getText().toString(), 0, 50)
        } else {
            binding.inputText.getText().toString()
        }
        startTtsSynthesis(false)
    }

    /**
     * With autoplay true the downloaded file goes straight to openAudioPlayer; with false it opens
     * AuditionDialog, which deletes the preview file on either choice and, on confirm, converts
     * the full text.
     */
    private fun startTtsSynthesis(autoplay: Boolean) {
        val token = accessToken
        if (token.isNullOrEmpty()) {
            hideLoading()
            smallDialog.showMessage("请检查网络是否正常！")
            return
        }
        showLoading("文件转换中....")
        val request = FormBody.Builder()
            .add("tex", pendingText)
            .add("per", "" + voicePerson)
            .add("spd", "" + speechSpeed)
            .add("pit", "" + speechPitch)
            .add("vol", "" + speechVolume)
            .add("cuid", deviceId)
            .add("tok", accessToken!!)
            .add("aue", "" + audioFormat)
            .add("lan", "zh")
            .add("ctp", "1")
            .build()
        // 3 gives .mp3, 6 gives .wav, and anything else gives .mp3.
        audioExtension = when (audioFormat) {
            3 -> ".mp3"
            6 -> ".wav"
            else -> ".mp3"
        }
        val filePath = FileStorage.buildOutputPath(
            this@TextPhotoActivity,
            audioExtension,
            "文字转音频"
        )
        // Result handling runs inside lifecycleScope.launch, which uses the main dispatcher, so
        // dialogs and activity starts happen on the UI thread.
        DownloadUtil.get().download(request, filePath, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadFailed(message: String?) { hideLoading(); lifecycleScope.launch { smallDialog.showMessage("文字转换失败,请稍后重试！") } }
            override fun onDownloading(progress: Int) {}
            override fun onDownloadSuccess(file: File?) {
                hideLoading()
                lifecycleScope.launch {
                    if (autoplay) {
                        this@TextPhotoActivity.openAudioPlayer(file!!.getAbsolutePath())
                        return@launch
                    }
                    val absolutePath = file!!.getAbsolutePath()
                    AuditionDialog(this@TextPhotoActivity, absolutePath, bgAudioPath, sceneIndex, styleIndex, hasBgAudio,
                        object : AuditionDialog.AuditionListener {
                            override fun onConfirm() {
                                FileUtils.deleteFile(file.getAbsolutePath())
                                convertTextToSpeech()
                            }
                            override fun onClose() {
                                FileUtils.deleteFile(file.getAbsolutePath())
                            }
                        })
                }
            }
        })
    }

    /**
     * Without background audio the file is media-scanned first; only then is usage recorded and
     * the player opened with the path under INTENT_TAG, and this screen finishes.
     */
    private fun openAudioPlayer(sourcePath: String) {
        if (hasBgAudio) {
            synthesizeAndSave(sourcePath)
        } else {
            MediaScanner(this@TextPhotoActivity, sourcePath, object : MediaScanner.ScanCallback {
                override fun onComplete() {
                    hideLoading()
                    UsageLimiter.recordUsage("TAG_Text_PHOTO")
                    val intent = Intent(this@TextPhotoActivity, AudioPlayActivity::class.java)
                    intent.putExtras(bundleOf("INTENT_TAG" to sourcePath))
                    this@TextPhotoActivity.startActivity(intent)
                    finish()
                }
            })
        }
    }

    /**
     * 合成背景音乐
     *
     */
    private fun synthesizeAndSave(sourcePath: String) {
        // Mixes the voice file with bgAudioPath using the current style and scene into a new
        // output file; progress rewrites the loading text, so 37 shows "正在操作中...37%".
        val outputPath = FileStorage.buildOutputPath(
            this@TextPhotoActivity,
            audioExtension,
            "文字转语音"
        )
        showLoading("正在操作中...1%")
        val command = AudioCommandBuilder.buildBackgroundMixCommand(
            sourcePath,
            bgAudioPath,
            styleIndex,
            sceneIndex,
            outputPath
        )
        AudioTaskRunner.execute("", command, object : AudioTaskRunner.TaskCallback {
            override fun onProgress(percent: Int) {
                showLoading("正在操作中..." + percent + "%")
            }

            override fun onError(message: String) {
                hideLoading()
                smallDialog.showMessage("操作失败,请稍后重试！")
            }

            override fun onCancel() {
                hideLoading()
            }

            // The finished mix is scanned before the player opens, and usage is recorded only on
            // this success path, not on error or cancel.
            override fun onFinish() {
                MediaScanner(this@TextPhotoActivity, outputPath, object : MediaScanner.ScanCallback {
                    override fun onComplete() {
                        hideLoading()
                        UsageLimiter.recordUsage("TAG_Text_PHOTO")
                        val intent = Intent(this@TextPhotoActivity, AudioPlayActivity::class.java)
                        intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                        this@TextPhotoActivity.startActivity(intent)
                        finish()
                    }
                })
            }
        })
    }

    /**
     * 分段合成音频
     *
     */
    private fun synthesizeSegments() {
        // Joins the downloaded segment files into one output; with background audio that joined
        // file is then passed to synthesizeAndSave instead of going to the player.
        val outputPath = FileStorage.buildOutputPath(
            this@TextPhotoActivity,
            audioExtension,
            "文字转语音"
        )
        showLoading("正在操作中...1%")
        // Runs only when every segment's download succeeded, so the map holds all of them.
        val command = AudioCommandBuilder.buildConcatByPathCommand(segmentResults, outputPath)
        AudioTaskRunner.execute("", command, object : AudioTaskRunner.TaskCallback {
            override fun onProgress(percent: Int) {
                showLoading("正在操作中..." + percent + "%")
            }

            override fun onError(message: String) {
                hideLoading()
                smallDialog.showMessage("操作失败,请稍后重试！")
            }

            override fun onCancel() {
                hideLoading()
            }

            override fun onFinish() {
                if (hasBgAudio) {
                    this@TextPhotoActivity.synthesizeAndSave(outputPath)
                } else {
                    MediaScanner(this@TextPhotoActivity, outputPath, object : MediaScanner.ScanCallback {
                        override fun onComplete() {
                            hideLoading()
                            UsageLimiter.recordUsage("TAG_Text_PHOTO")
                            val intent = Intent(this@TextPhotoActivity, AudioPlayActivity::class.java)
                            intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                            this@TextPhotoActivity.startActivity(intent)
                            finish()
                        }
                    })
                }
            }
        })
    }

    private fun convertTextToSpeech() {
        // The boundary is strict: 450 characters makes one request with autoplay, while 451 is
        // split into segments of 450 and 1.
        val contentLength = binding.inputText.getText().toString().length
        if (contentLength == 0) {
            smallDialog.showMessage("请先填写你想转换的内容！")
            return
        }
        if (contentLength > maxChunkLength) {
            pendingText = binding.inputText.getText().toString()
            runSegmented { this@TextPhotoActivity.synthesizeSegments() }
        } else {
            showLoading("文字转换中...")
            pendingText = binding.inputText.getText().toString()
            startTtsSynthesis(true)
        }
    }

    // 逐段下载语音，全部成功后回调 onDone，有失败则提示
    private fun runSegmented(onDone: () -> Unit) {
        // Only a null token stops the segmented path here; the loading indicator is shown after
        // this check.
        if (accessToken == null) {
            smallDialog.showMessage("请检查网络是否正常！！")
            return
        }
        showLoading("文字转换中...")
        // Clearing first keeps files from an earlier run out of the join.
        segmentResults.clear()
        val segments = splitText(pendingText)
        var completedCount = 0
        var failed = false
        // The loop starts every segment download without waiting for the previous one, so results
        // can arrive in any order; the counters are only changed inside lifecycleScope.launch, on
        // the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            for (i in segments.indices) {
                val request = FormBody.Builder()
                    .add("tex", segments[i])
                    .add("per", "" + voicePerson)
                    .add("spd", "" + speechSpeed)
                    .add("pit", "" + speechPitch)
                    .add("vol", "" + speechVolume)
                    .add("cuid", deviceId)
                    .add("tok", accessToken!!)
                    .add("aue", "" + audioFormat)
                    .add("lan", "zh")
                    .add("ctp", "1")
                    .build()
                audioExtension = when (audioFormat) {
                    3 -> ".mp3"
                    6 -> ".wav"
                    else -> ".mp3"
                }
                // The segment index is added to the name so that each segment gets its own file.
                val outputPath = FileStorage.buildOutputPath(
                    this@TextPhotoActivity,
                    audioExtension,
                    "文字转音频$i"
                )
                val index = i
                DownloadUtil.get().download(request, outputPath, object : DownloadUtil.OnDownloadListener {
                    override fun onDownloading(progress: Int) {}
                    override fun onDownloadFailed(message: String?) {
                        lifecycleScope.launch {
                            // A failure still counts toward completion; once every segment has
                            // reported, the failure hint shows instead of onDone.
                            failed = true
                            completedCount++
                            if (completedCount == segments.size) {
                                hideLoading()
                                smallDialog.showMessage("文字转换失败,请稍后重试！")
                            }
                        }
                    }

                    override fun onDownloadSuccess(file: File?) {
                        lifecycleScope.launch {
                            // Records which segment this file holds before counting it, so the map
                            // is complete once the last callback arrives.
                            segmentResults[outputPath] = index
                            completedCount++
                            if (completedCount == segments.size) {
                                hideLoading()
                                // The join runs only when no segment failed; a single failure
                                // shows the hint instead.
                                if (failed) smallDialog.showMessage("文字转换失败,请稍后重试！") else onDone()
                            }
                        }
                    }
                })
            }
        }
    }

    // 按每段 450 字切分文本
    private fun splitText(text: String): MutableList<String> {
        // Cuts fixed slices of maxChunkLength, with the last one shorter, so 1000 characters give
        // [0,450), [450,900) and [900,1000); an empty string yields an empty list.
        val chunks = java.util.ArrayList<String>()
        var index = 0
        while (index < text.length) {
            val end = index + maxChunkLength
            chunks.add(text.substring(index, minOf(end, text.length)))
            index += maxChunkLength
        }
        return chunks
    }
}
