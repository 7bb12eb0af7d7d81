/*
 * Robolectric tests that drive the account screens against StandInServer: storing the splash
 * switches with the server up and down, the person centre, settings, agreement and feedback
 * screens, WeChat and QQ login, and buying a VIP plan. Each test gets a fresh server in
 * startServer and opens screens through open, so that end can tear every screen down and stop the
 * server. Results are read from KvStore, LiveDataBus values, started intents and shown messages,
 * after waiting with until or idle for the asynchronous work.
 */
package com.bellabex.txtturn

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.KvStore
import com.bellabex.txtturn.bean.LoginBean
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.ApiObserver
import com.bellabex.txtturn.net.ApiResponse
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.AgreementActivity
import com.bellabex.txtturn.ui.IdeaActivity
import com.bellabex.txtturn.ui.LoginActivity
import com.bellabex.txtturn.ui.PersonActivity
import com.bellabex.txtturn.ui.SetActivity
import com.bellabex.txtturn.ui.SplashActivity
import com.bellabex.txtturn.ui.TextListActivity
import com.bellabex.txtturn.ui.VipActivity
import com.bellabex.txtturn.ui.WorkActivity
import com.bellabex.txtturn.wxapi.WXEntryActivity
import com.bellabex.txtturn.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StandInServer

/** Jobs 14, 15, 16 and the fetch half of 1, with the server stand-in running. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private lateinit var server: StandInServer
    /**
     * Every controller built by open, in opening order, so end can destroy each one and a test can
     * close one early by its index.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        server = serve()
    }

    /** Screens stay bus observers while alive, so each test ends them. */
    @After
    fun end() {
        // Pause, stop and destroy in lifecycle order, so each screen stops observing the bus
        // before the next test posts to it.
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * setup runs the screen through create, start and resume before the activity is returned.
     */
    private fun <T : Activity> open(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so consecutive calls check
     * consecutive launches.
     */
    private fun started(from: Activity): android.content.Intent = shadowOf(from).nextStartedActivity

    private fun loginWithQQ() = login { open(LoginActivity::class.java) }

    @Test
    fun splashStoresTheServerSwitches() {
        server.ad = true
        server.discuss = true
        server.times = 7
        open(SplashActivity::class.java)
        // Each default differs from the expected value, so the wait ends only once all three
        // switches have been written.
        until { KvStore.getInt("MAX_TIMES", 0) != 0 && KvStore.getBoolean("showAdvert", false) && KvStore.getBoolean("showDiscuss", false) }
        assertTrue(KvStore.getBoolean("showAdvert", false))
        assertTrue(KvStore.getBoolean("showDiscuss", false))
        assertEquals(7, KvStore.getInt("MAX_TIMES", 0))
    }

    @Test
    fun serverDownGivesFallbacksAndAFailedEnvelopeReachesOnFailure() {
        val failures = mutableListOf<String>()
        // The server answers an unknown member with a failed envelope, and it must reach onFailure
        // as code 1 with its message, never onSuccess.
        ApiManager.getVipMember("nobody").observeForever(object : ApiObserver<com.bellabex.txtturn.bean.VipBean>() {
            override fun onSuccess(response: ApiResponse<com.bellabex.txtturn.bean.VipBean>) { failures += "success" }
            override fun onFailure(code: Int, message: String) { failures += "$code $message" }
        })
        until { failures.isNotEmpty() }
        assertEquals(listOf("1 会员不存在"), failures)

        server.stop()
        // Set to true first, so that reading false afterwards proves the splash screen wrote its
        // fallback values.
        KvStore.put("showAdvert", true)
        KvStore.put("showDiscuss", true)
        open(SplashActivity::class.java)
        // With the server stopped, the splash screen is expected to store 2 for MAX_TIMES and turn
        // both switches off.
        until { KvStore.getInt("MAX_TIMES", 0) != 0 && !KvStore.getBoolean("showAdvert", true) && !KvStore.getBoolean("showDiscuss", true) }
        assertEquals(2, KvStore.getInt("MAX_TIMES", 0))
        assertFalse(KvStore.getBoolean("showAdvert", true))
        assertFalse(KvStore.getBoolean("showDiscuss", true))
        // A running server again, so that end has one to stop.
        server = StandInServer.start(0)
    }

    @Test
    fun personCentreSettingsAgreementsAndFeedback() {
        val person = open(PersonActivity::class.java)
        val name = person.findViewById<TextView>(R.id.viewPersonName)
        assertEquals("点击上方头像登录↑↑↑", name.text.toString())
        // Each entry pairs a person-centre view with the screen its click must launch.
        for ((id, screen) in listOf(
            R.id.viewPersonImg to LoginActivity::class.java, R.id.viewMore to SetActivity::class.java,
            R.id.viewTextList to TextListActivity::class.java, R.id.viewVip to VipActivity::class.java,
            R.id.viewWorks to WorkActivity::class.java, R.id.viewFeedback to IdeaActivity::class.java,
        )) {
            click(person, id)
            assertEquals(screen.name, started(person).component!!.className)
        }
        click(person, R.id.viewQQ)
        assertEquals("123456789", clipboard().primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制到剪切板", msg())

        // the header follows the stored state on the bus events (VIP set here by the test alone)
        KvStore.put("USER_BEAN", LoginBean().apply { memberId = "7"; wx = LoginBean.Wx().apply { nickname = "小明"; headimgurl = "" } })
        KvStore.put("USER_STATES", "USER_STATES_VIP")
        KvStore.put("USER_VIP_TIME", "86400000")
        // Sticky, so the already open person screen reads the new stored user and VIP state.
        LiveDataBus.with("LOGIN_SUCCESS_PERSON").postSticky("LOGIN_SUCCESS_PERSON")
        idle()
        assertEquals("小明", name.text.toString())
        assertEquals("尊贵的会员", text(person, R.id.viewVipTitle))
        click(person, R.id.viewPersonImg)
        assertEquals("您已登录！", msg())

        val set = open(SetActivity::class.java)
        assertEquals("当前版本：18", text(set, R.id.viewCode))
        click(set, R.id.viewCX)
        assertEquals("package:com.bellabex.txtturn", started(set).dataString)
        for ((id, page) in listOf(R.id.viewYH to ("用户协议" to "luyinnyh.txt"), R.id.viewYS to ("隐私政策" to "yuyinbao.txt"))) {
            click(set, id)
            val agreement = open(AgreementActivity::class.java, started(set))
            assertEquals(page.first, agreement.supportActionBar!!.title)
            assertTrue(shadowOf(agreement.findViewById<android.webkit.WebView>(R.id.viewWeb)).lastLoadedUrl.endsWith(page.second))
        }
        click(set, R.id.viewTC)
        // Confirms the logout question; afterwards the state, the stored user and the header must
        // all be back to logged out.
        tap(R.id.viewConfirm)
        idle()
        assertEquals("USER_STATES_NOTLOGIN", KvStore.getString("USER_STATES", null))
        assertNull(KvStore.store!!.decodeParcelable("USER_BEAN", LoginBean::class.java))
        assertEquals("点击上方头像登录↑↑↑", name.text.toString())

        val idea = open(IdeaActivity::class.java)
        click(idea, R.id.viewSubmit)
        assertEquals("请输入您的意见或建议", msg())
        idea.findViewById<TextView>(R.id.viewFeed).text = "字太小"
        click(idea, R.id.viewSubmit)
        assertEquals("感谢您的反馈！", msg())
        assertEquals("", text(idea, R.id.viewFeed))
    }

    @Test
    fun loginWithQQAndTheWeChatAnswer() {
        val login = open(LoginActivity::class.java)
        val policy = login.findViewById<TextView>(R.id.viewPolicy).text as Spanned
        // The offsets are expected to fall inside exactly one clickable span each, the user
        // agreement and then the privacy policy.
        for ((at, tag) in listOf(9 to "INTENT_DEAL", 16 to "INTENT_POLICY")) {
            policy.getSpans(at, at, ClickableSpan::class.java).single().onClick(login.findViewById(R.id.viewPolicy))
            assertEquals(tag, started(login).getStringExtra("INTENT_TAG"))
        }
        // WeChat with the real SDK: not installed, asked only once the agreement is ticked
        click(login, R.id.viewLogin)
        tap(R.id.agreen)
        assertEquals("您还未安装微信客户端！", msg())

        // WeChat's answer reaches the login screen through WXEntryActivity
        val entry = open(WXEntryActivity::class.java)
        // A cancelled SendAuth answer goes out on WX_CODE_FAIL, and the login screen must show its
        // message.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        idle()
        assertEquals("您已取消微信登录！", msg())
        // An OK answer posts its code on WX_CODE_SUCCESS; the login screen is expected to log in
        // with it and finish.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wxcode" })
        until { login.isFinishing }
        assertEquals("USER_LOGIN_WECHAT", KvStore.getString("USER_LOGIN_WAY", null))
        val wxMember = KvStore.store!!.decodeParcelable("USER_BEAN", LoginBean::class.java)!!.memberId

        loginWithQQ()
        val member = KvStore.store!!.decodeParcelable("USER_BEAN", LoginBean::class.java)!!
        // The QQ login must make a different member from the WeChat one, with a nickname starting
        // with QQ用户.
        assertTrue(member.memberId != wxMember && member.wx!!.nickname.startsWith("QQ用户"))
        assertEquals("USER_STATES_LOGIN", KvStore.getString("USER_STATES", null))
        assertEquals("LOGIN_SUCCESS", LiveDataBus.with("LOGIN_SUCCESS").value)
        assertEquals("LOGIN_SUCCESS_PERSON", LiveDataBus.with("LOGIN_SUCCESS_PERSON").value)
    }

    @Test
    fun vipPlansThenPayAfterLoginStaysUnpaid() {
        val vip = open(VipActivity::class.java)
        val grid = vip.findViewById<RecyclerView>(R.id.viewRecyclerView)
        // The plans load asynchronously; three are expected, laid out three to a row.
        until { grid.adapter?.itemCount == 3 }
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        val plans = vip.priceList
        assertEquals(listOf(true, false, false), plans.map { it.select })
        // Without a measure and layout pass the grid has no view holders, and
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        assertEquals(listOf("￥30", "￥90", "￥360"), (0..2).map {
            grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.viewStartPriceYuan).text.toString()
        })
        // Tapping the third plan moves the single selection from the first to it.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(listOf(false, false, true), plans.map { it.select })

        // logged out: pay opens login; the login's LOGIN_SUCCESS resumes the Alipay purchase
        click(vip, R.id.viewPay)
        assertEquals(LoginActivity::class.java.name, started(vip).component!!.className)
        loginWithQQ()
        // The purchase resumed after login ends with 支付失败！ in the test environment.
        until { msg() == "支付失败！" }
        assertEquals("支付失败！", msg())

        click(vip, R.id.weChatPay)
        click(vip, R.id.viewPay)
        assertEquals("您还未安装微信客户端！", msg())
        val payEntry = open(WXPayEntryActivity::class.java)
        // A PayResp carries the pay command type, so WXPayEntryActivity posts 2, which the VIP
        // screen shows as 取消支付！ while the user stays logged in.
        payEntry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        idle()
        assertEquals("取消支付！", msg())
        assertEquals("USER_STATES_LOGIN", KvStore.getString("USER_STATES", null))
        // Index 0 is the VIP screen, opened first here; once it is gone, an OK answer can only set
        // the bus value to 1, with no screen left to act on it.
        opened.removeAt(0).pause().stop().destroy()
        payEntry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        idle()
        assertEquals("1", LiveDataBus.with("WECHAT_PAY_SUCCESS").value)
    }
}
