package com.bellabex.txtturn.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bellabex.txtturn.base.BaseApplication
import com.bellabex.txtturn.tools.LiveDataBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Started by WeChat with the answer to a payment request. Posts WECHAT_PAY_SUCCESS "1" when
 * WeChat reports the payment done (VipActivity then asks the server about the order) and "2"
 * otherwise.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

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
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LiveDataBus.with("WECHAT_PAY_SUCCESS")
                .post(if (resp.errCode == BaseResp.ErrCode.ERR_OK) "1" else "2")
        }
        finish()
    }
}
