/*
 * Binds one audio file per row, writing its name, duration, modification date and size as text.
 * The item's play flag chooses which indicator is shown and which colors the text uses. The
 * binding is looked up from the row view on every bind, and rows are recycled, so each call must
 * set every view it touches.
 */
package com.bellabex.txtturn.ui.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.View

import androidx.core.content.ContextCompat

import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseBindingQuickAdapter
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ItemAudioBinding

import viewbinding.ViewBindings

import app.common.TimeFormat

class AudioAdapter(private var mContext: Context) :
    BaseBindingQuickAdapter<MediaInfo, ItemAudioBinding>() {

    override fun convert(holder: BaseBindingHolder, item: MediaInfo) {
        // lastModified is multiplied by 1000 before formatting, so a stored 1700000000 reaches
        // formatDate as 1700000000000. Each null result falls back to a fixed unknown label.
        val viewBinding:ItemAudioBinding =
            ViewBindings.getBinding(holder.itemView, ItemAudioBinding::class.java)
        //文件名称
        viewBinding.tvName.text = item.displayName
        //时长
        viewBinding.tvDuration.text =
            TimeFormat.formatDuration(item.duration) ?: "未知时长"
        //最后日期
        viewBinding.tvTime.text =
            TimeFormat.formatDate(item.lastModified * 1000) ?: "未知年代"
        //大小
        viewBinding.tvSize.text = Formatter.formatFileSize(mContext, item.size) ?: "未知大小"

        //颜色
        val colorRed =ContextCompat.getColor(mContext, R.color.app_colorRed)
        //文本标题颜色
        val colorText =ContextCompat.getColor(mContext, R.color.app_textNormal)
        //文本字体颜色
        val colorTextSecondary =ContextCompat.getColor(mContext, R.color.app_textSecondary)

        // Both branches set both indicator visibilities and all four text colors, so a recycled
        // row that was playing is fully reset when it is bound to an idle item.
        if (item.play) {
            // While playing, the animated view replaces the play icon and all four texts turn red.
            // Otherwise the name uses the normal color and the other three use the secondary
            // color.
            viewBinding.avi.visibility = View.VISIBLE
            viewBinding.imPlay.visibility = View.GONE
            viewBinding.tvName.setTextColor(colorRed)
            viewBinding.tvDuration.setTextColor(colorRed)
            viewBinding.tvTime.setTextColor(colorRed)
            viewBinding.tvSize.setTextColor(colorRed)
        } else {
            viewBinding.imPlay.visibility = View.VISIBLE
            viewBinding.avi.visibility = View.GONE
            viewBinding.tvName.setTextColor(colorText)
            viewBinding.tvDuration.setTextColor(colorTextSecondary)
            viewBinding.tvTime.setTextColor(colorTextSecondary)
            viewBinding.tvSize.setTextColor(colorTextSecondary)
        }
    }


}
