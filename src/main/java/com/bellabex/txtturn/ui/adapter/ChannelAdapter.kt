/*
 * Shows a numbered list of media clips, each with a close icon that removes it. A click first
 * reports the item to the supplied remove listener, then deletes it from the very list passed to
 * the constructor. Row numbers come from positions, which is why a removal refreshes every row.
 */
package com.bellabex.txtturn.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellabex.txtturn.R
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.ui.view.BottomDialog

class ChannelAdapter(
    private val myContext: Context,
    private var listitemList: MutableList<MediaInfo?>,
    private val mOnItemRemoveListener: BottomDialog.OnItemRemoveListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(myContext).inflate(R.layout.item_clips, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ItemViewHolder) {

            // Elements are nullable by type, but binding asserts non-null, so a null entry throws
            // here. Position 0 shows as "1.".
            viewHolder.getNameView().text = listitemList[position]!!.displayName
            viewHolder.getNumberView().text = "${position + 1}."

            // The click handler uses the position captured at bind time, so it depends on every
            // row being rebound after each removal.
            viewHolder.getCloseView().setOnClickListener {
                mOnItemRemoveListener.onItemRemoved(listitemList[position])
                removeItem(position)
            }
        }
    }

    /**
     * The full refresh after notifyItemRemoved rebinds all rows, so numbering and the captured
     * positions match the shortened list. For example, after removing row 2 of 4, the old row 3
     * shows "2.".
     */
    private fun removeItem(position: Int) {
        listitemList.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listitemList.size

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var numberView: TextView = view.findViewById(R.id.tv_number)
        private var nameView: TextView = view.findViewById(R.id.tv_name)
        private var closeView: ImageView = view.findViewById(R.id.im_close)
        private var itemLayout: RelativeLayout = view.findViewById(R.id.rl_item)

        fun getNumberView() = numberView

        fun getNameView() = nameView

        fun getCloseView() = closeView

    }

}
