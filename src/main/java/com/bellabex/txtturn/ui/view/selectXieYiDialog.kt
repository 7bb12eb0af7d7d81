package com.bellabex.txtturn.ui.view

import android.app.Activity
import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.bellabex.txtturn.R

/**
 * Asks the user to accept the user agreement and privacy policy before logging in. The agreement
 * names in the text open them.
 */
class selectXieYiDialog(private val activity: Activity, private val callback: AgreeCallback) :
    Dialog(activity, R.style.DialogTheme) {

    /**
     * Called after the user accepts; declining only closes the dialog.
     */
    interface AgreeCallback {
        fun onAgree()
    }

    init {
        setContentView(R.layout.dialog_yi)
        val content = findViewById<TextView>(R.id.tvContent)!!
        content.text = SecrecyDialog.agreementText(activity, "登录前请阅读并同意《用户协议》和《隐私政策》")
        content.movementMethod = LinkMovementMethod.getInstance()
        findViewById<View>(R.id.agreen)!!.setOnClickListener {
            dismiss()
            callback.onAgree()
        }
        findViewById<View>(R.id.unagreen)!!.setOnClickListener { dismiss() }
    }

    /**
     * Opens the dialog.
     */
    fun showDialog() {
        show()
    }
}
