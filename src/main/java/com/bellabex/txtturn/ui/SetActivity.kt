/*
 * Settings screen that opens the agreement and privacy pages, the system app-details page, and one
 * shared confirm dialog for logging out or closing the account. The activity itself listens to
 * that dialog, so confirming either prompt reaches onConfirmed. onConfirmed resets the stored
 * login state and posts LOGIN_EDIT, so PersonActivity redraws as logged out.
 */
package com.bellabex.txtturn.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.base.BaseApplication
import com.bellabex.txtturn.databinding.ActivitySetBinding
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.view.ConfirmDialog
import app.common.KvStore

/**
 * 设置页面
 */
class SetActivity : BaseActivityKt<ActivitySetBinding>(), ConfirmDialog.OnDialogClickListener {
    private val confirmDialog by lazy { ConfirmDialog(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initListeners() {
        binding.run {
            viewYH.setOnClickListener { view: View? ->
                val intent = Intent(this@SetActivity, AgreementActivity::class.java)
                // AgreementActivity picks its content from INTENT_TAG: INTENT_DEAL here, and
                // INTENT_POLICY for the privacy row below.
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_DEAL"))
                startActivity(intent)
            }
            viewYS.setOnClickListener { view: View? ->
                val intent = Intent(this@SetActivity, AgreementActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to "INTENT_POLICY"))
                startActivity(intent)
            }
            viewTC.setOnClickListener { view: View? ->
                confirmDialog.showDialog("提示", "是否退出登录?", "确定")
            }
            viewZX.setOnClickListener { view: View? ->
                confirmDialog.showDialog("提示", "是否确定注销此账户！", "确定")
            }
            viewCX.setOnClickListener { view: View? ->
                val intent = Intent()
                // Opens the system details page for this app by passing its package: URI with the
                // app-details settings action.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.parse("package:" + packageName)
                startActivity(intent)
            }
        }
    }

    override fun initData() {
        binding.viewCode.text = "当前版本：18"
    }

    override fun initViews() {
        setupToolbar(binding.toolbar, "其他设置")
    }

    /**
     * Clears USER_BEAN and marks the state as not logged in. It then signs out of the Tencent
     * client when one exists, and posts LOGIN_EDIT so PersonActivity re-runs userDate.
     */
    override fun onConfirmed(tag: Any?) {
        KvStore.putStringSet("USER_BEAN", null)
        KvStore.put("USER_STATES", "USER_STATES_NOTLOGIN")
        val tencent = BaseApplication.tencent
        if (tencent != null) {
            tencent.logout(this) //退出登录指定当前Activity
        }

        // The posted value is only a signal, since the PersonActivity observer ignores the
        // payload.
        LiveDataBus.with("LOGIN_EDIT").postSticky("LOGIN_EDIT")
    }

    /**
     * Cancelling leaves the stored login state untouched.
     */
    override fun onCancelled(tag: Any?) {
    }
}
