package com.bellabex.txtturn.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bellabex.txtturn.base.BaseApplication
import com.bellabex.txtturn.tools.LiveDataBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Started by WeChat with the answer to a login request (SendAuth). The code goes to
 * WX_CODE_SUCCESS (LoginActivity then logs in through wx_login), any other answer to
 * WX_CODE_FAIL as a message. Plain post, so a later screen never replays an old code.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent WeChat did not send carries no answer: nothing to wait for on a screen
        // without a layout.
        if (!BaseApplication.wxApi.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!BaseApplication.wxApi.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LiveDataBus.with("WX_CODE_SUCCESS").post(resp.code)
        } else {
            val message = when (resp?.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> "您已取消微信登录！"
                BaseResp.ErrCode.ERR_AUTH_DENIED -> "您已拒绝微信授权！"
                else -> "微信登录失败！"
            }
            LiveDataBus.with("WX_CODE_FAIL").post(message)
        }
        finish()
    }
}
