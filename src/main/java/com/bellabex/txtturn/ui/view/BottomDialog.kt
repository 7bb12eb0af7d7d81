package com.bellabex.txtturn.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellabex.txtturn.R
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.ui.adapter.ChannelAdapter

/**
 * Bottom sheet listing the chosen audios; each row's close button removes it. Shows itself when
 * created.
 */
class BottomDialog(
    context: Context,
    items: List<MediaInfo>,
    listener: OnItemRemoveListener
) : Dialog(context, R.style.dialog_bottom_full) {

    /**
     * Told about a row just before it leaves the sheet.
     */
    interface OnItemRemoveListener {
        fun onItemRemoved(info: MediaInfo?)

        /**
         * Told the rows left in the sheet when it closes.
         */
        fun onSelectionReset(items: List<MediaInfo>?)
    }

    init {
        setContentView(R.layout.dialog_bottom)
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialog_Animation)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // The adapter removes rows from its own copy; the listener updates the caller's list.
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        val rows = ArrayList<MediaInfo?>(items)
        recyclerView.adapter = ChannelAdapter(context, rows, listener)
        findViewById<View>(R.id.viewClose)!!.setOnClickListener { dismiss() }
        setOnDismissListener { listener.onSelectionReset(rows.filterNotNull()) }
        show()
    }
}
