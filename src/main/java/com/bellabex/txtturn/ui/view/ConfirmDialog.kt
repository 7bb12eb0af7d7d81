package com.bellabex.txtturn.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.bellabex.txtturn.R

/**
 * Question dialog with a cancel and a confirm button; each closes the dialog and then tells the
 * listener.
 */
class ConfirmDialog(context: Context, private val listener: OnDialogClickListener) :
    Dialog(context, R.style.DialogTheme) {

    /**
     * Told which button closed the dialog. No data is attached, so [data] is null.
     */
    interface OnDialogClickListener {
        fun onConfirmed(data: Any?)
        fun onCancelled(data: Any?)
    }

    private val titleView: TextView
    private val messageView: TextView
    private val confirmView: TextView

    init {
        setContentView(R.layout.dialog_confirm)
        titleView = findViewById<TextView>(R.id.tvTitle)!!
        messageView = findViewById<TextView>(R.id.tvMsg)!!
        confirmView = findViewById<TextView>(R.id.viewConfirm)!!
        confirmView.setOnClickListener {
            dismiss()
            listener.onConfirmed(null)
        }
        findViewById<View>(R.id.viewCancel)!!.setOnClickListener {
            dismiss()
            listener.onCancelled(null)
        }
    }

    /**
     * Shows [title] and [message], with [confirmText] on the confirm button.
     */
    fun showDialog(title: String, message: String, confirmText: String) {
        titleView.text = title
        messageView.text = message
        confirmView.text = confirmText
        if (!isShowing) show()
    }
}
