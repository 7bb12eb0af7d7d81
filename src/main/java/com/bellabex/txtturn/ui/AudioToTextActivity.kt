/*
 * Plays a chosen audio file and submits it for speech-to-text conversion, depending on the user's
 * account state. The file arrives as a MediaInfo extra, and initViews starts playback at once.
 * While playing, a disc image spins and a once-per-second runnable refreshes the seek bar and time
 * labels. refreshInfo reads the stored user state to fill the quota labels, and re-runs when login
 * or payment events arrive on LiveDataBus. The confirm button checks the file type and the user
 * state, then either opens login, shows the VIP dialog, or uploads and moves on to the text list.
 */
package com.bellabex.txtturn.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.animation.LinearInterpolator
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.LoginBean
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.bean.creatTaskBean
import com.bellabex.txtturn.databinding.ActivityAudioToTextBinding
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.ApiObserver
import com.bellabex.txtturn.net.ApiResponse
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.MediaVipDialog
import app.common.KvStore
import app.common.TimeFormat

class AudioToTextActivity : BaseActivityKt<ActivityAudioToTextBinding>() {
    private var rotateAnimator: ObjectAnimator? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Filled once from the intent. refreshInfo and uploadAudio dereference it with !!, so the
     * screen needs a non-null extra.
     */
    private var mediaInfo: MediaInfo? = null
    /**
     * 0 or 1, chosen by the language radio group and passed unchanged to the upload call.
     */
    private var languageIndex = 0
    /**
     * Shared with progressUpdater, which reposts itself here. It is cleared in onDestroy after its
     * callbacks are removed.
     */
    var handler: Handler? = Handler()
    private var userState = ""
    private val dialogHint by lazy { HintDialog(this) }

    override fun readIntentData() {
        // The key must match the one the launching screen used when it put the MediaInfo extra.
        mediaInfo = intent.getParcelableExtra<MediaInfo?>("INTENT_TAG")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        setupToolbar(binding.viewToolbar, "音频转文字")
        // Only the target and angle range are set here. Duration, repeat and interpolator are
        // applied in startRotation each time spinning resumes.
        rotateAnimator = ObjectAnimator.ofFloat(
            binding.imAudio,
            "rotation",
            0f,
            359f
        )
        // Playback starts before the labels are filled, so the seek bar max is already the track
        // length in milliseconds.
        startPlayback()
        refreshInfo()
        // Both bus events re-run refreshInfo, so the quota labels follow a login or purchase made
        // on another screen.
        LiveDataBus
            .with("LOGIN_SUCCESS")
            .observeSticky(this, false, Observer<String> { refreshInfo() })
        LiveDataBus
            .with("PAY_SUCCESS")
            .observeSticky(this, false, Observer<String> { refreshInfo() })
        // Any other checked id leaves languageIndex as it was, so the default stays 0.
        binding.lanGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.lanZ) languageIndex = 0
            if (checkedId == R.id.lanY) languageIndex = 1
        })
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // The seek happens only when the drag ends. Progress is in milliseconds because the
            // seek bar max is the duration.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mediaPlayer!!.seekTo(seekBar.progress)
            }
        })
    }

    private fun startPlayback() {
        try {
            // On first call the player is built and prepared synchronously, so getDuration is
            // valid right away. Later calls only resume a paused player.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setDataSource(mediaInfo?.path)
                mediaPlayer!!.prepare()
                binding.seekBar.progress = mediaPlayer!!.getCurrentPosition()
                binding.seekBar.max = mediaPlayer!!.getDuration()
                handler!!.post(progressUpdater)
                mediaPlayer!!.start()
                startRotation()
            } else {
                if (!mediaPlayer!!.isPlaying()) mediaPlayer!!.start()
            }
            // On completion the button goes back to the play icon and the position returns to 0,
            // so the next tap replays from the start. The spin is paused, not reset.
            mediaPlayer!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    binding.imPlay.setImageDrawable(
                        getResources().getDrawable(
                            R.drawable.play_circle_filled
                        )
                    )
                    mediaPlayer!!.seekTo(0)
                    rotateAnimator?.pause()
                }
            })
        } catch (e: Exception) {
            // Any failure to open or prepare the file is only logged. The screen stays up without
            // sound.
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshInfo() {
        binding.audioName.setText(mediaInfo?.displayName)
        // The duration label comes from the intent data, not from the player.
        binding.audioTime.setText(TimeFormat.formatDuration(mediaInfo!!.duration))
        // The three known state values each set both quota labels. Any other value leaves the
        // labels as they were.
        userState = KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString()
        if (userState == "USER_STATES_VIP") {
            binding.expendTime.setText("会员不消耗时长")
            binding.useTime.setText("无限时长")
        }
        if (userState == "USER_STATES_NOTLOGIN") {
            binding.expendTime.setText(TimeFormat.formatDuration(mediaInfo!!.duration))
            binding.useTime.setText("登录后赠送时长")
        }
        if (userState == "USER_STATES_LOGIN") {
            binding.expendTime.setText(TimeFormat.formatDuration(mediaInfo!!.duration))
            // The flag defaults to true, so a logged-in user who has never uploaded sees the
            // free-minutes text. uploadAudio sets it to false.
            if (KvStore.getBoolean("HAVE_LOGIN_TIME", true)) {
                binding.useTime.setText("可用时长3分钟")
            } else {
                binding.useTime.setText("暂无使用时长")
            }
        }
    }

    override fun initListeners() {
        binding.useTime.setOnClickListener({ view ->
            if (KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString() == "USER_STATES_NOTLOGIN") {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
        })
        binding.btSure.setOnClickListener({ view ->
            val mp3 = mediaInfo?.path?.endsWith("mp3") == true
            val pcm = mediaInfo?.path?.endsWith("pcm") == true
            val m4a = mediaInfo?.path?.endsWith("m4a") == true
            val amr = mediaInfo?.path?.endsWith("amr") == true
            val wav = mediaInfo?.path?.endsWith("wav") == true
            if (!mp3 && !pcm && !m4a && !amr && !wav) {
                dialogHint.showMessage("暂不支持该格式~")
                return@setOnClickListener
            }
            // The state is read fresh from storage on each tap instead of from userState.
            if (KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString() == "USER_STATES_NOTLOGIN") {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            } else if (KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString() == "USER_STATES_VIP") {
                uploadAudio()
            } else if (KvStore.getBoolean("HAVE_LOGIN_TIME", true)) {
                // Free login time only covers audio up to five minutes
                if (mediaInfo?.duration!! > 300000L) {
                    MediaVipDialog(this)
                } else uploadAudio()
            } else MediaVipDialog(this)
        })
        binding.imPlay.setOnClickListener({ view ->
            if (mediaPlayer != null) {
                // The icon shows the action the next tap will take: play while paused, pause while
                // playing.
                if (mediaPlayer!!.isPlaying()) {
                    binding.imPlay.setImageDrawable(
                        getResources().getDrawable(
                            R.drawable.play_circle_filled
                        )
                    );
                    mediaPlayer!!.pause()
                    rotateAnimator?.pause()
                } else {
                    binding.imPlay.setImageDrawable(
                        getResources().getDrawable(
                            R.drawable.pause_circle
                        )
                    );
                    try {
                        mediaPlayer!!.start()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                    // startRotation checks isPlaying, so if start threw above, the disc stays
                    // still.
                    startRotation()
                }
            }
        })
    }

    private fun uploadAudio() {
        showLoading("正在上传中...")
        // If no LoginBean is stored, toString on the null result yields the text "null" as the
        // member id.
        val memberId =
            KvStore.store?.decodeParcelable("USER_BEAN", LoginBean::class.java)?.memberId.toString()
        ApiManager.upLoadOss(
            mediaInfo!!.path,
            memberId,
            mediaInfo!!.displayName,
            mediaInfo,
            languageIndex
        ).observe(this,
            object : ApiObserver<creatTaskBean?>() {
                override fun onSuccess(response: ApiResponse<creatTaskBean?>?) {
                    hideLoading()
                    // A successful upload spends the one-time free allowance, so later uploads
                    // over this path need VIP.
                    KvStore.put("HAVE_LOGIN_TIME", false)
                    refreshInfo()
                    val intent = Intent(this@AudioToTextActivity, TextListActivity::class.java)
                    intent.putExtras(bundleOf())
                    startActivity(intent)
                    // Finishing after the jump means back-navigation skips this screen, and
                    // onDestroy releases the player.
                    finish()
                }

                override fun onFailure(code: Int, message: String?) {
                    // The failure callback is moved onto the main thread before touching the
                    // loading view and dialog.
                    runOnUiThread() {
                        hideLoading()
                        dialogHint.showMessage("上传失败~" + message)
                    }
                }
            })
    }

    private fun startRotation() {
        // Spinning starts only if audio is actually playing. One full turn takes 5000 ms at
        // constant speed, repeated without end.
        if (mediaPlayer!!.isPlaying()) {
            rotateAnimator?.setDuration(5000)
            rotateAnimator?.setInterpolator(LinearInterpolator())
            rotateAnimator?.setRepeatCount(ValueAnimator.INFINITE)
            rotateAnimator?.setRepeatMode(ValueAnimator.INFINITE)
            rotateAnimator?.start()
        }
    }


    override fun onPause() {
        super.onPause()
        binding.imPlay.setImageDrawable(
            getResources().getDrawable(
                R.drawable.play_circle_filled
            )
        );
        // Leaving the screen pauses audio and spin, and resets the icon to play, so returning
        // needs a tap to resume.
        if (mediaPlayer != null) mediaPlayer!!.pause()
        rotateAnimator?.pause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            // The player is stopped, reset and released, then nulled so no later code reuses a
            // released instance.
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        rotateAnimator?.pause()
        // Removing the callback before clearing the handler ends the self-reposting loop in
        // progressUpdater.
        handler!!.removeCallbacks(progressUpdater)
        handler = null
    }

    /**
     * Runs on the main-thread handler. It refreshes the elapsed time, total time and seek
     * position, and then reposts itself one second later.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            try {
                binding.playingTime.text = TimeFormat.formatDuration(mediaPlayer!!.getCurrentPosition().toLong())
                binding.totalTime.text = TimeFormat.formatDuration(mediaPlayer!!.getDuration().toLong())
                binding.seekBar.progress = mediaPlayer!!.getCurrentPosition()
            } catch (e: Exception) {
                // Errors while reading the player are only logged, and the runnable still reposts,
                // so updates keep trying.
                e.printStackTrace()
            }
            handler!!.postDelayed(this, 1000)
        }
    }
}
