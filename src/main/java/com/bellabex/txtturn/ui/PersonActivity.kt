/*
 * Builds the personal center screen. initListeners wires the rows to other screens, to the back
 * button and to a clipboard copy. The userDate getter reads the login state from KvStore and fills
 * the avatar, name and VIP labels to match. initViews reads userDate once, then reads it again
 * whenever the PAY_SUCCESS, LOGIN_SUCCESS_PERSON or LOGIN_EDIT bus events arrive, so changes made
 * on other screens appear here. initViews also starts a pulse on the VIP row and loads a banner ad
 * only when UsageLimiter allows it.
 */
package com.bellabex.txtturn.ui

import ad.AdManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import coil.load
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.LoginBean
import com.bellabex.txtturn.databinding.ActivityPersonBinding
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.view.HintDialog
import app.storage.UsageLimiter
import coil.transform.CircleCropTransformation
import app.common.KvStore
import app.common.StatusBarHelper
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 个人中心页
 */
class PersonActivity : BaseActivityKt<ActivityPersonBinding>() {
    /**
     * Set only by logged-in or VIP reads of userDate; a later logged-out read leaves the previous
     * value in place.
     */
    private var loginBean: LoginBean? = null
    /**
     * Expected to hold USER_STATES_NOTLOGIN, USER_STATES_LOGIN or USER_STATES_VIP, as written to
     * KvStore by the login and settings screens.
     */
    private var userState: String? = ""
    /**
     * Raw expiry string from USER_VIP_TIME, refreshed only when the VIP branch runs.
     */
    private var vipTime: String? = ""
    private val hintDialog by lazy { HintDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarStyle(this, false, false)
    }

    override fun initListeners() {
        binding.run {
            // Any stored state other than USER_STATES_NOTLOGIN, VIP included, counts as logged in
            // and only shows a message.
            viewPersonImg.setOnClickListener { v: View? ->
                //点击头像
                val user_states = KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString()
                if ("USER_STATES_NOTLOGIN" == user_states) {
                    val intent = Intent(this@PersonActivity, LoginActivity::class.java)
                    intent.putExtras(bundleOf())
                    startActivity(intent)
                } else {
                    hintDialog.showMessage("您已登录！")
                }
            }
            viewMore.setOnClickListener { view: View? ->
                val intent = Intent(this@PersonActivity, SetActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
            viewBack.setOnClickListener { view: View? ->
                finish()
            }
            viewTextList.setOnClickListener { view: View? ->
                val intent = Intent(this@PersonActivity, TextListActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
            viewVip.setOnClickListener { view: View? ->
                val intent = Intent(this@PersonActivity, VipActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
            viewWorks.setOnClickListener { view: View? ->
                val intent = Intent(this@PersonActivity, WorkActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
            viewFeedback.setOnClickListener { view: View? ->
                val intent = Intent(this@PersonActivity, IdeaActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
            // Copies a fixed string to the clipboard; if any step throws, the exception is dropped
            // and no message is shown.
            viewQQ.setOnClickListener { view: View? ->
                try {
                    val clipboard = this@PersonActivity.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Label", "123456789")
                    clipboard.setPrimaryClip(clip)
                    hintDialog.showMessage("已复制到剪切板")
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Reads like a property but exists only for its side effect: each access reads USER_STATES
     * again and redraws the header, so a bare userDate expression acts as a refresh call.
     */
    private val userDate: Unit
        get() {
            val storage: KvStore = KvStore
            userState = storage.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString()
            // There is no else branch, so an unrecognised state leaves the views exactly as they
            // were.
            when (userState) {
                "USER_STATES_NOTLOGIN" -> {
                    binding.viewPersonImg.load(R.mipmap.mine_person) {
                        transformations(CircleCropTransformation())
                    }
                    binding.viewPersonName.text = "点击上方头像登录↑↑↑"
                    binding.viewVipTitle.text = "VIP8大会员特权"
                    binding.viewVipTime.text = "转换时长不受限制"
                }
                "USER_STATES_LOGIN" -> {
                    val mmkv = storage.store
                    // The LOGIN and VIP branches both need USER_BEAN in the store, because the
                    // bean is dereferenced with !!. Its wx fields may still be null, which gives
                    // the avatar a null URL and an empty name.
                    loginBean = mmkv?.decodeParcelable("USER_BEAN", LoginBean::class.java)
                    val headUrl = loginBean!!.wx?.headimgurl
                    binding.viewPersonImg.load(headUrl) {
                        transformations(CircleCropTransformation())
                    }
                    binding.viewPersonName.text = loginBean!!.wx?.nickname
                    binding.viewVipTitle.text = "VIP8大会员特权"
                    binding.viewVipTime.text = "转换时长不受限制"
                }
                "USER_STATES_VIP" -> {
                    val mmkv = storage.store
                    loginBean = mmkv?.decodeParcelable("USER_BEAN", LoginBean::class.java)
                    val headUrl = loginBean!!.wx?.headimgurl
                    binding.viewPersonImg.load(headUrl) {
                        transformations(CircleCropTransformation())
                    }
                    binding.viewPersonName.text = loginBean!!.wx?.nickname
                    // Defaults to "0" when no expiry is stored, which formatVipTime turns into the
                    // epoch start.
                    vipTime = storage.getString("USER_VIP_TIME", "0").toString()
                    binding.viewVipTitle.text = "尊贵的会员"
                    binding.viewVipTime.text = " 到期时间-${formatVipTime(vipTime!!)}"
                }
            }
        }

    /**
     * Parses mms as milliseconds since the epoch and formats it as year.month.day with dots, in
     * the default time zone and locale. A string that is not a whole number makes toLong throw
     * NumberFormatException.
     */
    private fun formatVipTime(mms: String): String {
        val time = mms.toLong()
        val endDate = Date(time)
        val formatter = SimpleDateFormat("yyyy.MM.dd")
        val endFormattedDate = formatter.format(endDate)
        return endFormattedDate
    }

    /**
     * Scales the view between 100% and 110% around its centre: one second to grow, then one second
     * to shrink back. It repeats until the view's animation is cleared.
     */
    private fun startPulseAnimation(view: View) {
        val scaleAnim: Animation = ScaleAnimation(
                1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnim.setDuration(1000)
        scaleAnim.setRepeatCount(Animation.INFINITE)
        scaleAnim.setRepeatMode(Animation.REVERSE)
        view.animation = scaleAnim
        scaleAnim.startNow()
    }

    override fun initViews() {
        // Draws the header once before subscribing to the refresh events.
        userDate
        // A failed WeChat code delivers its message text, which is shown as is.
        LiveDataBus.with("WX_CODE_FAIL").observeSticky(
                this,
                false,
                Observer<String> { o ->
                    hintDialog.showMessage(o)
                }
        )
        // Payment, login and LOGIN_EDIT (posted by SetActivity on confirm) all just re-run
        // userDate; their payloads are ignored.
        LiveDataBus.with("PAY_SUCCESS").observeSticky(
                this,
                false,
                Observer<String> { `object` ->
                    userDate
                }
        )
        LiveDataBus.with("LOGIN_SUCCESS_PERSON").observeSticky(
                this,
                false,
                Observer<String> { s ->
                    userDate
                }
        )
        LiveDataBus.with("LOGIN_EDIT").observeSticky(
                this,
                false,
                Observer<String> { s ->
                    userDate
                }
        )
        startPulseAnimation(binding.viewVip)

        // The ad goes into binding.viewAd only when UsageLimiter says so; otherwise that view is
        // left untouched.
        if (UsageLimiter.shouldShowAd())
            AdManager.loadBanner(this, this, binding.viewAd)
    }

    override fun initData() {
        // Only sets userState; the views are drawn by userDate in initViews.
        userState = KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString()
    }
}
