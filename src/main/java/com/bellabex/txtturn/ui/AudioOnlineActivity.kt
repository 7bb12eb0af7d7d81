/*
 * Takes an audio URL typed by the user and, once it passes an extension check, branches on the
 * stored login state. When the user is not logged in, it opens the login screen. VIP users go on
 * to the upload, and for any other state a MediaVipDialog is built. The upload reads the saved
 * LoginBean for the member id and sends the URL with a prefixed, encoded name through
 * ApiManager.createByExternal. On success it opens TextListActivity and closes; on failure it
 * shows the message. initPlayer shows an ad when UsageLimiter allows it.
 */
package com.bellabex.txtturn.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.common.KvStore
import common.NameHelper
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.LoginBean
import com.bellabex.txtturn.bean.creatTaskBean
import com.bellabex.txtturn.databinding.ActivityAudioOnlineBinding
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.ApiObserver
import com.bellabex.txtturn.net.ApiResponse
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.MediaVipDialog
import ad.AdManager
import app.storage.UsageLimiter

class AudioOnlineActivity : BaseActivityKt<ActivityAudioOnlineBinding>()  {

    private val hintDialog by lazy { HintDialog(this) }//提示弹框

    /**
     * 判断输入是否为音频文件
     */
    private fun isAudioFile(filePath: String): Boolean {
        // The test is a case-sensitive suffix match on the whole text, so "a.MP3" and "x.mp3?t=1"
        // are both rejected.
        val audioExtensions = listOf(".mp3", ".wav", ".pcm", ".m4a", ".amr")
        for (extension in audioExtensions) {
            if (filePath.endsWith(extension)) {
                return true
            }
        }
        return false
    }

    /**
     * 模拟上传音频 生成一个音频转文字任务
     */
    private fun uploadAudio() {
        showLoading("正在上传中...")
        val loginBean =
            KvStore.store?.decodeParcelable("USER_BEAN", LoginBean::class.java)
        // With no store or no saved bean, memberId becomes the text "null" rather than failing.
        val memberId = loginBean?.memberId.toString()
        val url = binding.inputText.text.toString()
        // The name is a fixed prefix plus NameHelper.encode of the same input; !! throws if encode
        // returns null.
        val fileName = "在线：" + NameHelper.encode(binding.inputText.text.toString())!!

        // The observer is bound to this activity as lifecycle owner.
        ApiManager.createByExternal(url, memberId, fileName)
            .observe(this, object : ApiObserver<creatTaskBean>() {

                override fun onSuccess(response: ApiResponse<creatTaskBean>?) {
                    hideLoading()
                    val intent = Intent(this@AudioOnlineActivity, TextListActivity::class.java)
                    // The empty bundle adds no extras.
                    intent.putExtras(bundleOf())
                    startActivity(intent)
                    this@AudioOnlineActivity.finish()
                }

                override fun onFailure(code: Int, message: String) {
                    // Failure handling is moved to the UI thread before it touches the loading
                    // view and dialog.
                    runOnUiThread{
                        hideLoading()
                        hintDialog.showMessage("上传失败~\n"+message)
                    }
                }
            })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * 加载广告
     */
    override fun initPlayer() {
        //是否展示广告
        val isShowAd = UsageLimiter.shouldShowAd()
        if (isShowAd) {
            AdManager.showAd(this, this, binding.viewAd)
        }
    }

    override fun initViews() {
        setupToolbar(binding.toolbar,"在线音频转文字")
    }

    override fun initListeners()=binding.run{
        btSure.setOnClickListener {
            if (inputText.text.isNullOrEmpty()) {
                hintDialog.showMessage("请先上传地址！")
            }else{
                if (isAudioFile(binding.inputText.text.toString())) {
                    // The state is read with NOTLOGIN as the default, so a missing value counts as
                    // logged out; the same key is read again for the VIP check.
                    if (KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString() == "USER_STATES_NOTLOGIN") {
                        val intent = Intent(this@AudioOnlineActivity, LoginActivity::class.java)
                        intent.putExtras(bundleOf())
                        startActivity(intent)
                    }else if (KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN").toString() == "USER_STATES_VIP") {
                        uploadAudio()
                    } else {
                        //非VIP状态
                        MediaVipDialog(this@AudioOnlineActivity)


                    }
                }else{
                    hintDialog.showMessage("请输入正确的地址！")
                }
            }
        }
    }

}
