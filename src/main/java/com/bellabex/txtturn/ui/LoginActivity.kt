/*
 * Implements a login screen that lets the user sign in with WeChat or QQ once they have accepted
 * the user agreement and privacy policy. The `agreed` flag gates both login buttons; when it is
 * false, a consent dialog runs the login only after the user agrees. WeChat login sends an auth
 * request and then waits for a code on the `WX_CODE_SUCCESS` or `WX_CODE_FAIL` bus channels. QQ
 * login goes through the Tencent SDK, from the login listener to the user-info request to the
 * server call. Both paths end the same way: after a one-second delay they store the returned
 * `LoginBean` and user state in `KvStore`, post sticky login events and close the activity.
 */
package com.bellabex.txtturn.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.base.BaseApplication
import com.bellabex.txtturn.bean.LoginBean
import com.bellabex.txtturn.bean.QQLogin
import com.bellabex.txtturn.databinding.ActivityLoginBinding
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.ApiObserver
import com.bellabex.txtturn.net.ApiResponse
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.selectXieYiDialog
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import app.common.KvStore
import app.common.StatusBarHelper

class LoginActivity : BaseActivityKt<ActivityLoginBinding>() {
    private val hintDialog by lazy {
        HintDialog(this)
    }
    /**
     * Set to true by ticking the checkbox or by accepting the consent dialog. Both login buttons
     * read it to decide whether to show that dialog first.
     */
    private var agreed = false
    /**
     * Holds the QQ openid from the most recent QQ authorization that parsed successfully.
     */
    private var openId: String? = null

    override fun initViews() {
        // The offsets used below depend on this exact text, which is 20 characters long. If the
        // wording changes, the span ranges must be recounted.
        val spannableString = SpannableString("我已阅读并同意《用户协议》和《隐私政策》")
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val context: Context = this@LoginActivity
                val intent = Intent(context, AgreementActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_DEAL"))
                context.startActivity(intent)
            }
        }
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val context: Context = this@LoginActivity
                val intent = Intent(context, AgreementActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_POLICY"))
                context.startActivity(intent)
            }
        }
        // Colours the whole text white. Flag 0 is used here because this span is never extended by
        // edits.
        spannableString.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            spannableString.length,
            0
        )
        // Covers indices 7 to 12, the bracketed user-agreement title 《用户协议》. The end index 13 is
        // exclusive, so the 和 at index 13 is left out.
        spannableString.setSpan(
            clickableSpan1,
            7,
            13,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Covers indices 14 to 19, the bracketed privacy-policy title 《隐私政策》, which runs up to the
        // end of the 20-character string.
        spannableString.setSpan(
            clickableSpan2,
            14,
            20,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.viewPolicy.text = spannableString
        // The ClickableSpan handlers receive taps only when the TextView uses LinkMovementMethod.
        binding.viewPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initListeners() {
        binding.viewBack.setOnClickListener {
            finish()
        }
        // WeChat login. `sendReq` hands control to the WeChat app; the result returns later
        // through the bus channels observed in `initData`, not through this listener.
        binding.viewLogin.setOnClickListener {
            if (agreed) {
                //获取到api对象，弹出申请对话框
                val wxApi = BaseApplication.wxApi
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                // 判断用户手机是否安装了微信
                if (!wxApi.isWXAppInstalled) {
                    hintDialog.showMessage("您还未安装微信客户端！")
                    return@setOnClickListener
                }
                wxApi.sendReq(req)
            } else {
                // The block runs only if the user taps agree in the consent dialog. It ticks the
                // checkbox and sets `agreed`, so later taps skip the dialog.
                agreeIt {
                    binding.viewCheck.isChecked = true
                    agreed = true
                    //获取到api对象，弹出申请对话框
                    val wxApi = BaseApplication.wxApi
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo_test"
                    // 判断用户手机是否安装了微信
                    if (!wxApi.isWXAppInstalled) {
                        hintDialog.showMessage("您还未安装微信客户端！")
                    }
                    wxApi.sendReq(req)
                }
            }
        }
        // QQ login follows the same consent gating as the WeChat button and then delegates to
        // `loginQQ`.
        binding.viewLoginQQ.setOnClickListener {
            if (agreed) {
                loginQQ()
            } else {
                agreeIt {
                    binding.viewCheck.isChecked = true
                    agreed = true
                    //获取到api对象，弹出申请对话框
                    loginQQ()
                }
            }
        }
        // Keeps `agreed` in step with the checkbox. Setting `isChecked` in code, as the agree
        // callbacks do, also triggers this listener.
        binding.viewCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            agreed = isChecked
        }
    }

    override fun initData() {
        val onCodeFail: ((note: String) -> Unit) = {
            hintDialog.showMessage(it)
        }
        // Failure notes from the WeChat auth step are shown in the hint dialog. The observation is
        // bound to this activity's lifecycle.
        LiveDataBus.with("WX_CODE_FAIL").observeSticky(this, false, Observer(onCodeFail))

        // Receives the WeChat auth code and exchanges it with the server through
        // `ApiManager.wxLogin`. A server failure hides the loader and shows a generic failure
        // message.
        val onCodeSuccess: ((code: String) -> Unit) = {
            showLoading("正在登陆中...")
            ApiManager.wxLogin(this, it).observe(this, object : ApiObserver<LoginBean?>() {
                override fun onFailure(code: Int, note: String) {
                    hideLoading()
                    hintDialog.showMessage("登陆失败！")
                }

                override fun onSuccess(response: ApiResponse<LoginBean?>?) {
                    showLoading("正在验证中...")
                    // Switches the loader to a second message and does the persistence one second
                    // later. The stores, events and `finish` all happen inside this delayed
                    // runnable.
                    binding.viewBack.postDelayed({
                        KvStore.put("USER_BEAN", response?.data)
                        KvStore.put("USER_LOGIN_WAY", "USER_LOGIN_WECHAT")
                        // A VIP account stores the VIP state plus `v_t` as a string. Any other
                        // result, including a null `isVIP`, stores the plain logged-in state.
                        if (response?.data!!.isVIP == true) {
                            KvStore.put("USER_STATES", "USER_STATES_VIP")
                            KvStore.put("USER_VIP_TIME", response.data!!.v_t.toString())
                        } else {
                            KvStore.put("USER_STATES", "USER_STATES_LOGIN")
                        }
                        hideLoading()
                        // Both events are posted as sticky, so observers that subscribe after this
                        // activity finishes still receive them.
                        LiveDataBus.with("LOGIN_SUCCESS").postSticky("LOGIN_SUCCESS")
                        LiveDataBus.with("LOGIN_SUCCESS_PERSON").postSticky("LOGIN_SUCCESS_PERSON")
                        finish()
                    }, 1000)
                }

            })
        }
        LiveDataBus.with("WX_CODE_SUCCESS").observeSticky(this, false, Observer(onCodeSuccess))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarStyle(this, false, true)
    }

    /**
     * A login is started only when the shared Tencent instance has no valid session. With a valid
     * session this method does nothing.
     */
    private fun loginQQ() {
        BaseApplication.tencent!!.let {
            if (!it.isSessionValid)
            {
                // Tells the SDK the user has granted permission. That consent is gated by the
                // agreement check before this method is reached.
                Tencent.setIsPermissionGranted(true)
                BaseApplication.tencent!!.login(this, "all", qqLoginListener)
            }
        }

    }

    private val qqLoginListener: IUiListener = object : IUiListener
    {
        // Parses the authorization JSON into `QQLogin`. A parse error leaves `backBean` null, and
        // the flow then stops silently.
        override fun onComplete(response: Any) {
            val json = response.toString()
            var backBean: QQLogin?
            try
            {
                backBean = Gson().fromJson(json, object : TypeToken<QQLogin?>() {}.type)
            }
            catch (e: java.lang.Exception)
            {
                println("try exception," + e.message)
                backBean = null
            }
            if (backBean != null) {
                // Stores the token on the shared instance before `getQQInfo`, because that method
                // builds its request from this instance's `qqToken`. The expiry is passed as a
                // string because `setAccessToken` takes strings.
                BaseApplication.tencent!!.setAccessToken(backBean.access_token, backBean.expires_in.toString())
                BaseApplication.tencent!!.openId = backBean.openid
                openId = backBean.openid
                getQQInfo(backBean.openid, backBean.access_token)
            }
        }

        // Errors, cancellation and warnings are ignored, so the screen stays as it was with no
        // loader shown.
        override fun onError(uiError: UiError)
        {
        }

        override fun onCancel() {}
        override fun onWarning(arg0: Int) {
        }
    }

    /**
     * Must run after the token and openid are set in `qqLoginListener`, because `UserInfo` reads
     * them from `qqToken`.
     */
    private fun getQQInfo(openid: String, access_token: String) {
        val qqToken = BaseApplication.tencent!!.qqToken
        val userInfo = UserInfo(this, qqToken)
        userInfo.getUserInfo(object : IUiListener {
            override fun onComplete(response: Any?) {
                val json = response.toString()
                var backBean: QQLogin?
                try
                {
                    // The user-info response is parsed into the same `QQLogin` type. It is
                    // forwarded together with the openid and token captured from the authorization
                    // step.
                    backBean = Gson().fromJson(json, object : TypeToken<QQLogin?>() {}.type)
                }
                catch (e: java.lang.Exception)
                {
                    println("try exception," + e.message)
                    backBean = null
                }
                if (backBean != null) {
                    loginWithQQ(backBean, openid, access_token)
                }
            }

            override fun onCancel() {}
            override fun onError(arg0: UiError?) {}
            override fun onWarning(arg0: Int) {
            }
        })
    }

    /**
     * Shows the consent dialog and runs `block` only from its `onAgree` callback. Dismissing the
     * dialog without agreeing runs nothing.
     */
    private fun agreeIt(block: () -> Unit) {
        val agreeDialog = selectXieYiDialog(this, object : selectXieYiDialog.AgreeCallback {
            override fun onAgree() {
                block.invoke()
            }
        })
        agreeDialog.showDialog()
    }

    /**
     * Sends the QQ identity and profile to the server. A failure hides the loader and shows the
     * generic failure message.
     */
    private fun loginWithQQ(backBean: QQLogin, openid: String, accessToken: String) {
        showLoading("正在登陆中...")
        ApiManager.QQLogin(openid, accessToken, backBean).observe(this,
            object : ApiObserver<LoginBean?>() {
                override fun onFailure(code: Int, note: String) {
                    hideLoading()
                    hintDialog.showMessage("登陆失败！")
                }

                override fun onSuccess(response: ApiResponse<LoginBean?>?) {
                    showLoading("正在验证中...")
                    // Like the WeChat path, this persists the login and closes the activity after
                    // a one-second delay.
                    binding.viewLoginQQ.postDelayed({
                        KvStore.put("USER_BEAN", response?.data)
                        // The login result must carry an avatar URL
                        response?.data?.wx?.headimgurl!!
                        // Uses the same VIP branching as the WeChat success handler: VIP state
                        // plus `v_t` for VIP accounts, otherwise the plain logged-in state.
                        if (response?.data!!.isVIP == true) {
                            KvStore.put("USER_STATES", "USER_STATES_VIP")
                            KvStore.put("USER_VIP_TIME", response.data!!.v_t.toString())
                        } else {
                            KvStore.put("USER_STATES", "USER_STATES_LOGIN")
                        }
                        hideLoading()
                        LiveDataBus.with("LOGIN_SUCCESS").postSticky("LOGIN_SUCCESS")
                        LiveDataBus.with("LOGIN_SUCCESS_PERSON").postSticky("LOGIN_SUCCESS_PERSON")
                        finish()
                    }, 1000)
                }
            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The QQ login result comes back through this activity's result. Without this forwarding,
        // qqLoginListener never receives it.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener)
    }
}
