package com.bellabex.txtturn.ui.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import com.bellabex.txtturn.R

/**
 * Asks for a new file name, prefilled with the current one.
 */
class ReNameDialog(context: Context, private val listener: Listener) :
    Dialog(context, R.style.DialogTheme) {

    /**
     * Gets the name typed when the user confirms.
     */
    interface Listener {
        fun onRename(reName: String)
    }

    private val nameInput: EditText

    init {
        setContentView(R.layout.dialog_rename)
        nameInput = findViewById<EditText>(R.id.input_text)!!
        findViewById<View>(R.id.viewConfirm)!!.setOnClickListener {
            dismiss()
            listener.onRename(nameInput.text.toString())
        }
        findViewById<View>(R.id.viewCancel)!!.setOnClickListener { dismiss() }
    }

    /**
     * Opens the dialog with [name] in the input field, all of it selected.
     */
    fun show(name: String?) {
        nameInput.setText(name)
        nameInput.selectAll()
        show()
    }
}
