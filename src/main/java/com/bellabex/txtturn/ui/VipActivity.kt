/*
 * Lets a user pick a membership price and pay for it with Alipay or WeChat, then records the
 * resulting VIP state in KvStore and broadcasts it on LiveDataBus. Prices load once into a
 * three-column grid, and selectPrice keeps one item flagged and its id in selectedPriceId, which
 * each order request sends along with memberId. A tap goes through onPayClick, pay and then
 * payWithAliPay or payWithWeChat, each of which fetches a server order and hands it to the payment
 * SDK on a new thread. The Alipay result returns through payHandler and the WeChat result through
 * the WECHAT_PAY_SUCCESS event, and both query the order before marking the user VIP.
 */
package com.bellabex.txtturn.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.KvStore
import com.alipay.sdk.app.PayTask
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.base.BaseApplication
import com.bellabex.txtturn.bean.LoginBean
import com.bellabex.txtturn.bean.OrderAliBean
import com.bellabex.txtturn.bean.OrderInfoBean
import com.bellabex.txtturn.bean.PayRulsetBean
import com.bellabex.txtturn.bean.Price
import com.bellabex.txtturn.bean.VipBean
import com.bellabex.txtturn.databinding.ActivityVipBinding
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.ApiObserver
import com.bellabex.txtturn.net.ApiResponse
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.adapter.AverageGapItemDecoration
import com.bellabex.txtturn.ui.adapter.VipAdapter
import com.bellabex.txtturn.ui.view.ConfirmDialog
import com.bellabex.txtturn.ui.view.HintDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pay.PayResult

/**
 * Acts as the listener of the shared confirmDialog, so confirming the success dialog reaches
 * onConfirmed and closes the screen.
 */
class VipActivity : BaseActivityKt<ActivityVipBinding>(), ConfirmDialog.OnDialogClickListener {


    override fun initToolbar() {
        setupToolbar(binding.toolbar, "会员购买")
    }

    private var vipAdapter: VipAdapter? = null
    /**
     * Set to true in pay() and never cleared here, so after the first payment attempt every
     * onResume reloads membership.
     */
    private var needRefresh: Boolean = false
    /**
     * Holds a mutable copy of the server list, and selectPrice indexes into it, so it must be
     * filled before any selection.
     */
    var priceList: List<Price> = mutableListOf()
    private var orderInfo: OrderInfoBean? = null
    private val hintDialog: HintDialog by lazy { HintDialog(this) }
    private val confirmDialog: ConfirmDialog by lazy { ConfirmDialog(this, this) }
    private var userState = ""
    /**
     * Defaults to true, so Alipay is used unless the WeChat row was tapped.
     */
    private var isAliPaySelected = true
    private var aliOrderInfo: String = ""
    /**
     * Filled by payWithAliPay and read by payHandler for the order query. The WeChat flow uses
     * orderInfo's order number instead.
     */
    private var orderNo: String = ""
    /**
     * The Message.what tag that payInBackground sets and payHandler checks.
     */
    private val payRequestCode = 1
    /**
     * Overwritten by each pay() call, so later order queries use the id from the most recent
     * attempt.
     */
    private var memberId: String = ""
    private var selectedPriceId: String = ""


    // 显示会员价格
    private fun loadPrices() {
        // On failure nothing is shown, and the grid is never set up.
        ApiManager.getPrice2().observe(this, object : ApiObserver<List<Price>>() {
            override fun onSuccess(response: ApiResponse<List<Price>>?) {
                priceList = response?.data as List<Price>
                priceList = priceList.toMutableList()
                setupRecyclerView(priceList)
                // Preselects the first price, which assumes the server returned at least one
                // entry.
                selectPrice(0)
            }

            override fun onFailure(code: Int, msg: String?) {
            }
        })
    }

    private fun setupRecyclerView(priceList: List<Price>) {
        binding.viewRecyclerView.apply {
            layoutManager = GridLayoutManager(this@VipActivity, 3)
            addItemDecoration(AverageGapItemDecoration(12f, 3f, 12f))
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        vipAdapter = VipAdapter(this@VipActivity).apply {
            setList(priceList)
        }
        binding.viewRecyclerView.adapter = vipAdapter

        vipAdapter?.setOnItemClickListener { adapter, _, position ->
            selectPrice(position)
        }
    }

    /**
     * Flags only the tapped price and stores its id. For example, with three prices and position 1
     * the flags become false, true, false and selectedPriceId takes the second id, after which the
     * whole grid redraws.
     */
    private fun selectPrice(position: Int) {
        priceList.forEachIndexed { index, price ->
            price.setSelect(position == index)
        }
        selectedPriceId = priceList[position].id.toString()
        vipAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets the method flag and swaps the two check icons so only the WeChat row appears chosen.
     */
    private fun selectWeChatPay(view: View?) {
        isAliPaySelected = false
        binding.aLiPaySelect.setImageResource(R.mipmap.quxiao)
        binding.weChatSelect.setImageResource(R.mipmap.queren)
    }

    /**
     * The mirror of selectWeChatPay, which marks Alipay as chosen.
     */
    private fun selectAliPay(view: View?) {
        isAliPaySelected = true
        binding.aLiPaySelect.setImageResource(R.mipmap.queren)
        binding.weChatSelect.setImageResource(R.mipmap.quxiao)
    }

    /**
     * A logged-out user is sent to LoginActivity. The LOGIN_SUCCESS observer then calls pay(), so
     * the purchase continues after login.
     */
    private fun onPayClick(view: View?) {
        userState =
            KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString()
        // A missing state key reads as the logged-out default, so it is treated the same as logged
        // out.
        if (userState == "USER_STATES_NOTLOGIN") {
            startActivity(Intent(this, LoginActivity::class.java).apply {
                putExtras(bundleOf())
            })
        } else {
            pay()
        }
    }

    private fun openPayAgreement(view: View?) {
        startActivity(Intent(this, AgreementActivity::class.java).apply {
            putExtras(bundleOf("INTENT_TAG" to "INTENT_PAY"))
        })
    }

    // 支付
    private fun pay() {
        // Set before either branch, so even the expired-login path causes a membership reload on
        // the next resume.
        needRefresh = true

        val userBean = KvStore.store?.decodeParcelable("USER_BEAN", LoginBean::class.java)
        memberId = userBean?.memberId.toString()

        // An empty member id is handled as an expired login: stored user data and state are
        // cleared, the Tencent session is logged out, LOGIN_EDIT is posted, and a dialog offers a
        // route to login.
        if (memberId.isEmpty()) {
            KvStore.putStringSet("USER_BEAN", null)
            KvStore.put("USER_STATES", "USER_STATES_NOTLOGIN")
            val api = BaseApplication.tencent
            api?.logout(this)
            LiveDataBus.with("LOGIN_EDIT").post("LOGIN_EDIT")

            // Uses its own listener so that confirming opens login instead of reaching this
            // activity's onConfirmed, which would finish the screen.
            ConfirmDialog(this, object : ConfirmDialog.OnDialogClickListener {
                override fun onCancelled(obj: Any?) {}

                override fun onConfirmed(obj: Any?) {
                    startActivity(Intent(this@VipActivity, LoginActivity::class.java).apply {
                        putExtras(bundleOf())
                    })
                }
            }).showDialog(
                "温馨提示",
                "您登录信息已失效，请重新登录!",
                "确定"
            )

        } else {
            if (isAliPaySelected) {
                payWithAliPay()
            } else {
                payWithWeChat()
            }
        }
    }

    // 微信支付
    private fun payWithWeChat() {
        // Checks for the WeChat client before any order is requested, so no server order is
        // created without it.
        if (!BaseApplication.wxApi.isWXAppInstalled) {
            hintDialog.showMessage("您还未安装微信客户端！")
            return
        }

        ApiManager.wechatPay(this, memberId, selectedPriceId)
            .observe(this, object : ApiObserver<OrderInfoBean>() {
                override fun onSuccess(response: ApiResponse<OrderInfoBean>?) {
                    // Kept so sendPayRequest can build the request and the WECHAT_PAY_SUCCESS
                    // handler can query this order later.
                    orderInfo = response?.data as OrderInfoBean?
                    KvStore.put("wechat_pay_no", (response?.data as OrderInfoBean?)?.order_no.toString())
                    Thread { sendPayRequest(this@VipActivity) }.start()
                }

                override fun onFailure(code: Int, msg: String?) {
                    hintDialog.showMessage("支付失败！")
                }
            })
    }

    /**
     * Copies the signed fields of the server order into a PayReq, with the fixed package value the
     * WeChat SDK expects for app payments. The outcome is not returned here and arrives later as a
     * WECHAT_PAY_SUCCESS event.
     */
    private fun sendPayRequest(activity: VipActivity) {
        val req = PayReq().apply {
            appId = activity.orderInfo!!.order_info?.appid
            partnerId = activity.orderInfo!!.order_info?.partnerid
            prepayId = activity.orderInfo!!.order_info?.prepayid
            packageValue = "Sign=WXPay"
            nonceStr = activity.orderInfo!!.order_info?.noncestr
            timeStamp = activity.orderInfo!!.order_info?.timestamp
            sign = activity.orderInfo!!.order_info?.sign
        }
        BaseApplication.wxApi.sendReq(req)
    }

    // 阿里支付
    private fun payWithAliPay() {
        // Failures of this order request show no message.
        ApiManager.aLiPay(this, memberId, selectedPriceId)
            .observe(this, object : ApiObserver<OrderAliBean>() {
                override fun onSuccess(response: ApiResponse<OrderAliBean>?) {
                    aliOrderInfo = (response?.data as OrderAliBean?)?.order_info.toString()
                    orderNo = (response?.data as OrderAliBean?)?.order_no.toString()
                    // PayTask.payV2 blocks until the user finishes in Alipay, so it runs on a
                    // worker thread.
                    Thread { payInBackground(this@VipActivity) }.start()
                }

                override fun onFailure(code: Int, msg: String?) {
                }
            })
    }

    /**
     * Runs off the main thread. The result map is posted to payHandler so it is processed on the
     * main thread.
     */
    private fun payInBackground(activity: VipActivity) {
        val alipay = PayTask(activity)
        val result = alipay.payV2(activity.aliOrderInfo, true)
        val msg = Message().apply {
            what = activity.payRequestCode
            obj = result
        }
        activity.payHandler.sendMessage(msg)
    }

    override fun initListeners() {
        binding.weChatPay.setOnClickListener { selectWeChatPay(it) }
        binding.aLiPay.setOnClickListener { selectAliPay(it) }
        binding.viewPay.setOnClickListener { onPayClick(it) }
        binding.payXY.setOnClickListener { openPayAgreement(it) }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread during activity construction, so the observe and dialog calls below run where the UI
     * allows them.
     */
    private val payHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == payRequestCode) {
                @Suppress("UNCHECKED_CAST")
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val result: String = payResult.result
                val resultStatus: String = payResult.resultStatus
                // Only status 9000 counts as success here. Any other status shows the failure hint
                // without querying the server.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Even after the SDK reports success, the server order is queried, and the
                    // user is marked VIP, the expiry stored and PAY_SUCCESS posted only if that
                    // query succeeds.
                    ApiManager.queryOrder(this@VipActivity, memberId, orderNo)
                        .observe(this@VipActivity, object : ApiObserver<PayRulsetBean>() {
                            override fun onSuccess(response: ApiResponse<PayRulsetBean>?) {
                                KvStore.put("USER_STATES", "USER_STATES_VIP")
                                KvStore.put("USER_VIP_TIME", (response?.data as? PayRulsetBean)?.v_t.toString())
                                LiveDataBus.with("PAY_SUCCESS").post((response?.data as PayRulsetBean?)?.v_t.toString())
                                confirmDialog.showDialog(
                                    "提示",
                                    "支付成功！",
                                    "我知道了"
                                )
                            }

                            override fun onFailure(code: Int, msg: String?) {
                                hintDialog.showMessage("支付失败！请联系工作人员！\n$msg")
                            }
                        })
                } else {
                    hintDialog.showMessage("支付失败！")
                }
            }
        }
    }

    /**
     * Reloads membership only after a payment attempt, for example when returning from the payment
     * app or from login.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            loadVipMember()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Does nothing when logged out. A VIP reply stores the expiry, sets the VIP state and posts
     * PAY_SUCCESS, while a non-VIP reply sets the plain logged-in state and so replaces an earlier
     * VIP state. A failed request leaves the stored state unchanged.
     */
    private fun loadVipMember() {
        // 判断是否登录，如果登录获取用户信息，判断是否会员
        if (KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN") != "USER_STATES_NOTLOGIN") {
            //获取用户信息
            val userBean = KvStore.store?.decodeParcelable("USER_BEAN", LoginBean::class.java)
            ApiManager.getVipMember(
                userBean?.memberId.toString()
            ).observe(this@VipActivity, object : ApiObserver<VipBean>() {
                override fun onSuccess(response: ApiResponse<VipBean>?) {
                    if ((response!!.data as VipBean).isVIP) {
                        KvStore.put("USER_VIP_TIME", (response.data as VipBean).v_t.toString())
                        KvStore.put("USER_STATES", "USER_STATES_VIP")
                        LiveDataBus.with("PAY_SUCCESS").post((response.data as VipBean?)?.v_t.toString())
                    } else {
                        KvStore.put("USER_STATES", "USER_STATES_LOGIN")
                    }
                }

                override fun onFailure(code: Int, msg: String?) {

                }
            })
        }
    }

    /**
     * Loads prices and registers the bus observers once per activity.
     */
    override fun initData() {
        loadPrices()
        observeLiveBus()
    }

    private fun observeLiveBus() {
        // Any LOGIN_SUCCESS post received while this screen observes starts pay() again.
        LiveDataBus.with("LOGIN_SUCCESS").observe(this, false, Observer { obj ->
            pay()
        })

        // "2" shows a cancellation hint and "1" triggers the order query, while any other value is
        // ignored.
        LiveDataBus.with("WECHAT_PAY_SUCCESS").observe(this, false, Observer { obj ->
            if ( obj == "2") {
                hintDialog.showMessage("取消支付！")
            }
            if (obj == "1") {
                // Mirrors the Alipay success path but uses the WeChat order number stored by
                // payWithWeChat.
                ApiManager.queryOrder(this@VipActivity, memberId, orderInfo!!.order_no!!)
                    .observe(this@VipActivity, object : ApiObserver<PayRulsetBean>() {
                        override fun onSuccess(response: ApiResponse<PayRulsetBean>?) {
                            KvStore.put("USER_STATES", "USER_STATES_VIP")
                            KvStore.put("USER_VIP_TIME", (response?.data as? PayRulsetBean)?.v_t.toString())
                            LiveDataBus.with("PAY_SUCCESS").post((response?.data as PayRulsetBean?)?.v_t.toString())
                            confirmDialog.showDialog(
                                "提示",
                                "支付成功！",
                                "我知道了"
                            )
                        }

                        override fun onFailure(code: Int, msg: String?) {
                            hintDialog.showMessage("支付失败！请联系工作人员！\n$msg")
                        }
                    })
            }
        })
        // Shows whatever text was posted for WX_CODE_FAIL.
        LiveDataBus.with("WX_CODE_FAIL").observe(this, false, Observer { obj ->
            hintDialog.showMessage(obj)
        })
    }

    /**
     * The shared confirmDialog is only shown after a successful payment. The screen closes 500 ms
     * after confirmation, and lifecycleScope drops the pending finish if the activity is destroyed
     * first.
     */
    override fun onConfirmed(obj: Any?) {
        lifecycleScope.launch {
            delay(500)
            finish()
        }
    }

    /**
     * Dismissing the success dialog keeps the screen open.
     */
    override fun onCancelled(obj: Any?) {
    }
}
