/*
 * Fills a work-list row for a media file with its name, formatted duration, modification date and
 * size. Each value falls back to a fixed unknown label when formatting yields null. There is no
 * play state here, so every row is rendered the same way.
 */
package com.bellabex.txtturn.ui.adapter

import android.content.Context
import android.text.format.Formatter

import androidx.core.content.ContextCompat

import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseBindingQuickAdapter
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ItemWorkBinding

import viewbinding.ViewBindings

import app.common.TimeFormat

class AudioWorkAdapter(private var mContext: Context) :
    BaseBindingQuickAdapter<MediaInfo, ItemWorkBinding>() {

    override fun convert(holder: BaseBindingHolder, item: MediaInfo) {
        val viewBinding:ItemWorkBinding =
            ViewBindings.getBinding(holder.itemView, ItemWorkBinding::class.java)
        viewBinding.tvName.text = item.displayName
        viewBinding.tvDuration.text =
            TimeFormat.formatDuration(item.duration) ?: "未知时长"
        // The stored modification time is scaled by 1000 before formatDate, so 1600000000 becomes
        // 1600000000000, as in the other MediaInfo adapters.
        viewBinding.tvTime.text =
            TimeFormat.formatDate(item.lastModified * 1000) ?: "未知年代"
        viewBinding.tvSize.text = Formatter.formatFileSize(mContext, item.size) ?: "未知大小"

        //颜色
        val colorPrimary = ContextCompat.getColor(mContext, R.color.colorPrimary)
        //文本标题颜色
        val colorText = ContextCompat.getColor(mContext, R.color.app_textNormal)
        //文本字体颜色
        val colorTextSecondary = ContextCompat.getColor(mContext, R.color.app_textSecondary)
    }


}
