package com.bellabex.txtturn.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.bellabex.txtturn.R
import com.bellabex.txtturn.ui.VipActivity

/**
 * Tells the user that the free uses of a feature are used up and offers membership. Shows itself
 * when created; [key] is the usage key whose limit was reached.
 */
class ShowVipDialog(private val activity: Activity, key: String) :
    Dialog(activity, R.style.DialogTheme) {

    init {
        setContentView(R.layout.dialog_vip)
        findViewById<View>(R.id.viewVip)!!.setOnClickListener {
            dismiss()
            val intent = Intent(activity, VipActivity::class.java)
            intent.putExtras(bundleOf())
            activity.startActivity(intent)
        }
        findViewById<View>(R.id.viewClose)!!.setOnClickListener { dismiss() }
        show()
    }
}
