/*
 * Renders a multi-select audio list in which each row carries its 1-based list number, file
 * details and a play indicator, plus its selection order when picked. Playing rows switch the
 * indicator and tint all five texts with the primary color. Idle rows use the normal and secondary
 * colors. The selection badge is driven only by the item's selectNumber, so the order of selection
 * is kept in the data rather than in the adapter.
 */
package com.bellabex.txtturn.ui.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.View

import androidx.core.content.ContextCompat

import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseBindingQuickAdapter
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ItemMultipleAudioBinding

import viewbinding.ViewBindings

import app.common.TimeFormat

class MultipleAudioAdapter(private var mContext: Context) :
    BaseBindingQuickAdapter<MediaInfo, ItemMultipleAudioBinding>() {

    override fun convert(holder: BaseBindingHolder, item: MediaInfo) {
        val viewBinding: ItemMultipleAudioBinding =
            ViewBindings.getBinding(holder.itemView, ItemMultipleAudioBinding::class.java)
        viewBinding.tvName.text = item.displayName
        viewBinding.tvDuration.text =
            TimeFormat.formatDuration(item.duration) ?: "未知时长"
        viewBinding.tvTime.text =
            TimeFormat.formatDate(item.lastModified * 1000) ?: "未知年代"
        viewBinding.tvSize.text = Formatter.formatFileSize(mContext, item.size) ?: "未知大小"

        // layoutPosition is zero-based, so the first row shows 1. The number follows the current
        // layout, not any value stored in the item.
        viewBinding.tvNumber.text = (holder.layoutPosition + 1).toString()

        //加粗字体
        viewBinding.tvNumber.paint.isFakeBoldText = true

        //颜色
        val colorPrimary = ContextCompat.getColor(mContext, R.color.colorPrimary)
        //文本标题颜色
        val colorText = ContextCompat.getColor(mContext, R.color.app_textNormal)
        //文本字体颜色
        val colorTextSecondary = ContextCompat.getColor(mContext, R.color.app_textSecondary)

        // Each branch sets both indicator visibilities and all five colors, so a recycled row
        // keeps no state from its previous item.
        if (item.play) {
            viewBinding.avi.visibility = View.VISIBLE
            viewBinding.imPlay.visibility = View.GONE
            viewBinding.tvName.setTextColor(colorPrimary)
            viewBinding.tvDuration.setTextColor(colorPrimary)
            viewBinding.tvTime.setTextColor(colorPrimary)
            viewBinding.tvSize.setTextColor(colorPrimary)
            viewBinding.tvNumber.setTextColor(colorPrimary)
        } else {
            viewBinding.imPlay.visibility = View.VISIBLE
            viewBinding.avi.visibility = View.GONE
            viewBinding.tvName.setTextColor(colorText)
            viewBinding.tvDuration.setTextColor(colorTextSecondary)
            viewBinding.tvTime.setTextColor(colorTextSecondary)
            viewBinding.tvSize.setTextColor(colorTextSecondary)
            viewBinding.tvNumber.setTextColor(colorText)
        }

        // A selectNumber of 3 shows the badge with "3", while zero or a negative value hides it.
        if (item.selectNumber > 0) {
            viewBinding.tvSelectNumber.visibility = View.VISIBLE
            viewBinding.tvSelectNumber.text = "${item.selectNumber}"
        } else {
            viewBinding.tvSelectNumber.visibility = View.GONE
        }
    }


}
