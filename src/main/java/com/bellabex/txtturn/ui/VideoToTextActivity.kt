/*
 * Plays a chosen video, shows its length and the time allowance for the stored login state, and on
 * confirm turns its sound into an mp3 and uploads it for text conversion. mediaInfo comes from the
 * intent and feeds the player, the labels, the conversion and the upload, while selectedLanguage
 * is set by the radio group and read only at upload. The confirm button checks the "USER_STATES"
 * value and the "HAVE_LOGIN_TIME" flag before startTranscode runs. startTranscode's finish
 * callback calls uploadAudio, and a successful upload clears the flag, redraws the labels and
 * opens TextListActivity.
 */
package com.bellabex.txtturn.ui

import android.content.Intent
import android.os.Bundle
import android.widget.MediaController
import androidx.core.os.bundleOf
import app.audio.AudioCommandBuilder
import app.audio.AudioTaskRunner
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.LoginBean
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.bean.creatTaskBean
import com.bellabex.txtturn.databinding.ActivityVideoToTextBinding
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.ApiObserver
import com.bellabex.txtturn.net.ApiResponse
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.MediaVipDialog
import app.common.KvStore
import app.common.TimeFormat
import app.common.MediaScanner
import app.storage.FileStorage

class VideoToTextActivity : BaseActivityKt<ActivityVideoToTextBinding>() {

    /**
     * Built lazily, so the dialog is created only when the first error message is shown.
     */
    private val hintDialog by lazy { HintDialog(this) }
    /**
     * Language index sent with the upload: 0 when lanZ is checked, 1 when lanY is checked, and 0
     * until the group changes.
     */
    private var selectedLanguage = 0
    /**
     * Read from the "INTENT_TAG" extra; several methods below dereference it with !!, so they
     * expect it to be set.
     */
    private var mediaInfo: MediaInfo? = null
    /**
     * Login state cached by refreshTimeInfo; the click listeners read their own local copy from
     * KvStore instead.
     */
    private var userState: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun readIntentData() {
        mediaInfo = intent.getParcelableExtra("INTENT_TAG")
    }

    override fun initViews() {
        setupToolbar(binding.viewToolbar, "视频转文字")
        initVideoPlayer()
        //更新视频和音频时长统计
        refreshTimeInfo()
        observeLoginEvents()
        binding.lanGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.lanZ) {
                selectedLanguage = 0
            }
            if (checkedId == R.id.lanY) {
                selectedLanguage = 1
            }
        }
    }

    override fun initListeners() {
        // Acts only when not logged in; in any other state tapping the allowance text does
        // nothing.
        binding.useTime.setOnClickListener {
            val userState = KvStore.getString(
                "USER_STATES", "USER_STATES_NOTLOGIN"
            )
            if (userState.toString() == "USER_STATES_NOTLOGIN") {
                val intent = Intent(this@VideoToTextActivity, LoginActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
        }
        // Three-way gate: not logged in opens LoginActivity, VIP converts at once, and any other
        // state goes through the free-time checks below.
        binding.btSure.setOnClickListener {
            val userState = KvStore.getString(
                "USER_STATES", "USER_STATES_NOTLOGIN"
            )
            if (userState.toString() == "USER_STATES_NOTLOGIN") {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            } else if (userState.toString() == "USER_STATES_VIP") {
                startTranscode()
            } else {
                val haveLoginTime = KvStore.getBoolean("HAVE_LOGIN_TIME", true)
                // The flag defaults to true; a successful upload sets it to false, after which
                // this branch constructs MediaVipDialog whatever the clip length.
                if (haveLoginTime) {
                    val duration = mediaInfo?.duration!!
                    // The limit is 5 * 60 * 1000 = 300000 milliseconds, or five minutes: a 240000
                    // clip converts, while a 360000 clip gets MediaVipDialog.
                    if (duration > 5 * 60 * 1000L) {
                        MediaVipDialog(this)
                    } else {
                        startTranscode()
                    }
                } else {
                    MediaVipDialog(this)
                }
            }
        }
    }


    private fun initVideoPlayer() {
        binding.videoView.setVideoPath(mediaInfo?.path)
        val controller = MediaController(this)
        binding.videoView.setMediaController(controller)
        controller.setMediaPlayer(binding.videoView)
        // start is called here and again in the prepared listener, so playback begins once the
        // source is ready.
        binding.videoView.start()
        binding.videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.start()
        }
    }

    private fun refreshTimeInfo() {
        binding.audioName.text = mediaInfo?.displayName
        binding.audioTime.text = TimeFormat.formatDuration(mediaInfo!!.duration)
        userState = KvStore.getString(
            "USER_STATES", "USER_STATES_NOTLOGIN"
        ).toString()
        // These checks match exact values; a stored state other than the three leaves both labels
        // unchanged.
        if (userState == "USER_STATES_VIP") {
            binding.expendTime.text = "会员不消耗时长"
            binding.useTime.text = "无限时长"
        }
        if (userState == "USER_STATES_NOTLOGIN") {
            binding.expendTime.text = TimeFormat.formatDuration(mediaInfo!!.duration)
            binding.useTime.text = "登录后赠送时长"
        }
        if (userState == "USER_STATES_LOGIN") {
            binding.expendTime.text = TimeFormat.formatDuration(mediaInfo!!.duration)
            val haveLoginTime = KvStore.getBoolean("HAVE_LOGIN_TIME", true)
            if (haveLoginTime) {
                binding.useTime.text = "可用时长3分钟"
            } else {
                binding.useTime.text = "暂无使用时长"
            }
        }
    }

    private fun startTranscode() {
        showLoading("正在操作中...1%")
        // The same output path is later handed to the media scan and to the upload.
        val mp3Path = FileStorage.buildOutputPath(this, ".mp3", "音频提取")
        //开始转换
        AudioTaskRunner.execute("",
            AudioCommandBuilder.buildConvertCommand(
                mediaInfo?.path!!,
                "mp3", "0", "0", mp3Path
            ),
            object : AudioTaskRunner.TaskCallback {
                override fun onProgress(progress: Int) {
                    // Rewrites the loading message with the current percentage, so 42 shows as
                    // 42%.
                    showLoading("正在操作中..." + progress + "%")
                }

                override fun onFinish() {
                    MediaScanner(this@VideoToTextActivity, mp3Path, object : MediaScanner.ScanCallback {
                        override fun onComplete() {
                        }
                    })
                    // The upload starts right after the scan is requested, without waiting for
                    // onComplete, whose body is empty.
                    uploadAudio(mp3Path)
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

    private fun uploadAudio(path: String) {
        showLoading("正在上传中...")
        // If the store or the saved LoginBean is absent, the safe calls give null and toString
        // turns it into the text "null".
        val memberId = KvStore.store?.decodeParcelable(
            "USER_BEAN", LoginBean::class.java
        )?.memberId.toString()
        ApiManager.upLoadOss(path, memberId, mediaInfo!!.displayName, mediaInfo, selectedLanguage)
            .observe(this, object : ApiObserver<creatTaskBean>() {
                override fun onSuccess(response: ApiResponse<creatTaskBean>?) {
                    hideLoading()
                    // Clearing the flag uses up the free allowance, so refreshTimeInfo then shows
                    // the no-time label for logged-in users.
                    KvStore.put("HAVE_LOGIN_TIME", false)
                    refreshTimeInfo()//上传成功跳转任务列表
                    val intent = Intent(this@VideoToTextActivity, TextListActivity::class.java)
                    intent.putExtras(bundleOf())
                    startActivity(intent)
                    finish()
                }

                override fun onFailure(code: Int, msg: String) {
                    // Failure handling is posted with runOnUiThread, while onSuccess updates the
                    // views directly.
                    this@VideoToTextActivity.runOnUiThread {
                        hideLoading()
                        hintDialog.showMessage("上传失败~" + msg)
                    }
                }
            })
    }

    //监听登录和支付成功，立即更新时长
    private fun observeLoginEvents() {
        // Login and payment events only redraw the time labels, so a state change made on another
        // screen shows here without reopening it.
        LiveDataBus.with<String>("LOGIN_SUCCESS").observeSticky(
            this,
            false
        ) {
            refreshTimeInfo()
        }
        LiveDataBus.with<String>("PAY_SUCCESS").observeSticky(
            this,
            false
        ) {
            refreshTimeInfo()
        }
    }
}
