package com.bellabex.txtturn.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.bellabex.txtturn.R
import com.bellabex.txtturn.ui.VipActivity

/**
 * Tells the user that transcribing this audio or video needs membership (the free trial is used
 * up, or the file is longer than five minutes) and offers it. Shows itself when created.
 */
class MediaVipDialog(private val activity: Activity) : Dialog(activity, R.style.DialogTheme) {

    init {
        setContentView(R.layout.dialog_media)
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
