/*
 * Builds a bottom sheet that lists [rates] through RateAdapter and reports the tapped value to the
 * listener. The window sits at the bottom at full width with the slide animation, and cancelling
 * only closes the sheet without calling the listener.
 */
package com.bellabex.txtturn.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellabex.txtturn.R
import com.bellabex.txtturn.ui.adapter.RateAdapter

/**
 * Bottom sheet with a title and a list of numbers (bit rates or sample rates); tapping one reports
 * it and closes the sheet.
 */
class RateDialog(
    context: Context,
    title: String,
    rates: List<Int>,
    listener: RateSelectListener
) : Dialog(context, R.style.dialog_bottom_full) {

    /**
     * Gets the value that was tapped.
     */
    interface RateSelectListener {
        fun onRateSelected(selectedValue: Int)
    }

    init {
        setContentView(R.layout.dialog_rate)
        // Full width and content height, anchored to the bottom, so the sheet spans the screen
        // edge to edge.
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialog_Animation)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        findViewById<TextView>(R.id.tvTitle)!!.text = title
        val adapter = RateAdapter(context)
        adapter.setList(rates)
        // The adapter holds the same [rates] list, so position indexes it directly: tapping row 2
        // of [128, 192, 320] reports 320, and the sheet closes after the listener returns.
        adapter.setOnItemClickListener { _, _, position ->
            listener.onRateSelected(rates[position])
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)!!
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        findViewById<View>(R.id.viewCancel)!!.setOnClickListener { dismiss() }
    }
}
