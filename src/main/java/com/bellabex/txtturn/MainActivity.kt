/*
 * Serves as the app's home screen. It plays a muted, looping background video from a raw resource,
 * refreshes the stored membership state from the server, and sends taps on the feature tiles to
 * other screens. The stored state moves between KvStore keys: getPersonData reads USER_STATES and
 * USER_BEAN and writes back USER_STATES and USER_VIP_TIME. Most tile handlers first ask
 * PermissionRequester and start their screen only when it reports success. The video player is
 * torn down in onStop and set up again in onRestart.
 */
package com.bellabex.txtturn

import android.Manifest
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.common.AnalyticsHelper
import app.common.KvStore
import app.common.PermissionRequester
import app.common.StatusBarHelper
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.LoginBean
import com.bellabex.txtturn.bean.VipBean
import com.bellabex.txtturn.databinding.ActivityMainBinding
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.ApiObserver
import com.bellabex.txtturn.net.ApiResponse
import com.bellabex.txtturn.ui.AudioListActivity
import com.bellabex.txtturn.ui.AudioOnlineActivity
import com.bellabex.txtturn.ui.MultipleAudioListActivity
import com.bellabex.txtturn.ui.PersonActivity
import com.bellabex.txtturn.ui.SpeechSynthesisActivity
import com.bellabex.txtturn.ui.VideoListActivity
import com.bellabex.txtturn.ui.VipActivity
import com.bellabex.txtturn.ui.VoiceForTextActivity

class MainActivity : BaseActivityKt<ActivityMainBinding>() {

    /**
     * Assigned in initViews and passed only by the voice-to-text handler; reading it before
     * initViews runs throws UninitializedPropertyAccessException.
     */
    private lateinit var audioPermissions: ArrayList<String>
    /**
     * Built in initViews alongside audioPermissions, with CAMERA in place of RECORD_AUDIO.
     */
    private lateinit var cameraPermissions: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarStyle(this, false, true)
    }

    /**
     * stopPlayback in onStop releases the player and clears the video source, so the URI and
     * listeners must be set again before the screen comes back into view.
     */
    override fun onRestart() {
        setupVideoBackground()
        super.onRestart()
    }

    /**
     * Stopping here frees the media player while the screen is hidden; onRestart rebuilds it.
     */
    override fun onStop() {
        binding.VideoView.stopPlayback()
        super.onStop()
    }

    override fun initData() {
        getPersonData()
        AnalyticsHelper.initUmeng(this)
    }

    override fun initViews() {
        setupVideoBackground()

        // From Android 11 (R), MANAGE_EXTERNAL_STORAGE stands in for the read/write pair. For
        // example, API 29 yields three entries and API 30 yields two.
        audioPermissions = ArrayList<String>().apply {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                add(Manifest.permission.RECORD_AUDIO)
            } else {
                add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                add(Manifest.permission.RECORD_AUDIO)
            }
        }

        cameraPermissions = ArrayList<String>().apply {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                add(Manifest.permission.CAMERA)
            } else {
                add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                add(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Runs only for a stored state other than USER_STATES_NOTLOGIN; a user who is not logged in
     * causes no network call. The member id comes from the LoginBean parcelable stored under
     * USER_BEAN.
     */
    private fun getPersonData() {
        val store = KvStore
        val userState = store.getString("USER_STATES", "USER_STATES_NOTLOGIN")
        if (userState != "USER_STATES_NOTLOGIN") {
            val memberId = store.store?.decodeParcelable("USER_BEAN", LoginBean::class.java)?.memberId.toString()
            ApiManager.getVipMember(memberId).observe(this, object : ApiObserver<VipBean>() {
                override fun onSuccess(response: ApiResponse<VipBean>?) {
                    // A VIP response stores the expiry value v_t as text and marks the state
                    // USER_STATES_VIP. Any other response stores USER_STATES_LOGIN, so a lapsed
                    // VIP drops back to plain login on the next launch.
                    val vip = response!!.data!!
                    if (vip.isVIP) {
                        val editor = KvStore
                        editor.put("USER_VIP_TIME", vip.v_t.toString())
                        editor.put("USER_STATES", "USER_STATES_VIP")
                    } else {
                        KvStore.put("USER_STATES", "USER_STATES_LOGIN")
                    }
                }

                // A failed request leaves the stored state exactly as it was.
                override fun onFailure(code: Int, message: String?) {
                }
            })
        }
    }

    private fun setupVideoBackground() {
        // The android.resource URI form is package name followed by the resource id, which points
        // VideoView at the bundled raw video.
        val uriPath = Uri.parse("android.resource://" + packageName + "/" + R.raw.main_bg)
        binding.VideoView.setVideoURI(uriPath)
        binding.VideoView.setOnPreparedListener { mp -> onVideoPrepared(mp) }
        binding.VideoView.setOnCompletionListener { mp -> onVideoCompletion(mp) }
    }

    /**
     * Setting both channels to zero mutes the background clip before playback begins.
     */
    private fun onVideoPrepared(mp: MediaPlayer) {
        mp.setVolume(0f, 0f)
        binding.VideoView.start()
    }

    /**
     * Restarting on completion makes the clip loop endlessly, and the volume is zeroed again each
     * time round.
     */
    private fun onVideoCompletion(mp: MediaPlayer) {
        mp.setVolume(0f, 0f)
        binding.VideoView.start()
    }

    /**
     * Each tile has its own handler. Several handlers open the same screen and differ only in the
     * INTENT_TAG extra they pass.
     */
    override fun initListeners() {
        binding.ImVip.setOnClickListener { onVipClick(it) }
        binding.ImPerson.setOnClickListener { onPersonClick(it) }
        binding.viewAudioCut.setOnClickListener { onAudioCutClick(it) }
        binding.viewAudioFormat.setOnClickListener { onAudioFormatClick(it) }
        binding.viewAudioMerge.setOnClickListener { onAudioMergeClick(it) }
        binding.viewAudioMix.setOnClickListener { onAudioMixClick(it) }
        binding.viewAudioToText.setOnClickListener { onAudioToTextClick(it) }
        binding.viewTextToAudio.setOnClickListener { onTextToAudioClick(it) }
        binding.viewVideoToAudio.setOnClickListener { onVideoToAudioClick(it) }
        binding.viewVideoToText.setOnClickListener { onVideoToTextClick(it) }
        binding.viewVoiceToText.setOnClickListener { onVoiceToTextClick(it) }
        binding.viewOnLine.setOnClickListener { onOnLineClick(it) }
    }

    /**
     * The screen opens only when the permission callback reports true; on denial the user stays on
     * the home screen.
     */
    private fun onTextToAudioClick(it: View) {
        PermissionRequester.requestPermissions(this) { result ->
            if (result) {
                val intent = Intent(this@MainActivity, SpeechSynthesisActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
        }
    }

    /**
     * AudioListActivity serves audio-to-text, format conversion and cutting, and the INTENT_TAG
     * value chooses which of these it performs.
     */
    private fun onAudioToTextClick(it: View) {
        PermissionRequester.requestPermissions(this) { result ->
            if (result) {
                val intent = Intent(this@MainActivity, AudioListActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "INTENT_TAG" to "INTENT_AUDIO_TO_TEXT"
                    )
                )
                startActivity(intent)
            }
        }

    }

    /**
     * MultipleAudioListActivity is shared by mixing and merging, which are told apart by
     * INTENT_AUDIO_MIX and INTENT_AUDIO_MERGE.
     */
    private fun onAudioMixClick(it: View) {
        PermissionRequester.requestPermissions(this) { result ->
            if (result) {
                val intent = Intent(this@MainActivity, MultipleAudioListActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "INTENT_TAG" to "INTENT_AUDIO_MIX"
                    )
                )
                startActivity(intent)
            }
        }

    }

    private fun onAudioMergeClick(it: View) {
        PermissionRequester.requestPermissions(this) { result ->
            if (result) {
                val intent = Intent(this@MainActivity, MultipleAudioListActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "INTENT_TAG" to "INTENT_AUDIO_MERGE"
                    )
                )
                startActivity(intent)
            }
        }

    }

    private fun onAudioFormatClick(it: View) {
        PermissionRequester.requestPermissions(this) { result ->
            if (result) {
                val intent = Intent(this@MainActivity, AudioListActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "INTENT_TAG" to "INTENT_AUDIO_FORMAT"
                    )
                )
                startActivity(intent)
            }
        }

    }

    private fun onAudioCutClick(it: View) {
        PermissionRequester.requestPermissions(this) { result ->
            if (result) {
                val intent = Intent(this@MainActivity, AudioListActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "INTENT_TAG" to "INTENT_AUDIO_CUT"
                    )
                )
                startActivity(intent)
            }
        }

    }

    /**
     * The person and VIP screens open at once, without any permission request.
     */
    private fun onPersonClick(it: View) {
        val intent = Intent(this@MainActivity, PersonActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    private fun onVipClick(it: View) {
        val intent = Intent(this@MainActivity, VipActivity::class.java)
        intent.putExtras(bundleOf())
        startActivity(intent)
    }

    /**
     * This handler opens the online audio screen with an empty bundle, after the same default
     * permission request the other tiles use.
     */
    private fun onOnLineClick(it: View) {
        PermissionRequester.requestPermissions(this) { result ->
            if (result) {
                val intent = Intent(this@MainActivity, AudioOnlineActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
        }
    }

    /**
     * This is the only handler that passes an explicit permission list. That list is
     * audioPermissions, which always includes RECORD_AUDIO for live voice input.
     */
    private fun onVoiceToTextClick(it: View) {
        PermissionRequester.requestPermissions(this, audioPermissions) { result ->
            if (result) {
                val intent = Intent(this@MainActivity, VoiceForTextActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
        }
    }

    /**
     * VideoListActivity serves both video-to-text and video-to-audio. The INTENT_VIDEO_TEXT tag
     * selects the text mode.
     */
    private fun onVideoToTextClick(it: View) {
        PermissionRequester.requestPermissions(this) { result ->
            if (result) {
                val intent = Intent(this@MainActivity, VideoListActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "INTENT_TAG" to "INTENT_VIDEO_TEXT"
                    )
                )
                startActivity(intent)
            }
        }
    }

    /**
     * Uses the same video list screen as video-to-text, but the INTENT_AUDIO_VIDEO tag selects
     * audio extraction instead.
     */
    private fun onVideoToAudioClick(it: View) {
        PermissionRequester.requestPermissions(this) { result ->
            if (result) {
                val intent = Intent(this@MainActivity, VideoListActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "INTENT_TAG" to "INTENT_AUDIO_VIDEO"
                    )
                )
                startActivity(intent)
            }
        }
    }
}
