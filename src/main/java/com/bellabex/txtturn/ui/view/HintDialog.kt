package com.bellabex.txtturn.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.bellabex.txtturn.R

/**
 * Small notice dialog: one message and a button that closes it.
 */
class HintDialog(context: Context) : Dialog(context, R.style.DialogTheme) {
    private val messageView: TextView

    init {
        setContentView(R.layout.dialog_hint)
        messageView = findViewById<TextView>(R.id.tvMsg)!!
        findViewById<View>(R.id.btSure)!!.setOnClickListener { dismiss() }
    }

    /**
     * Shows [message]. When the dialog is already open only its text changes.
     */
    fun showMessage(message: String?) {
        messageView.text = message
        if (!isShowing) show()
    }
}
