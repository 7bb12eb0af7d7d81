/*
 * Binds one transcription record per row: a local or online marker, duration, size, date, a bold
 * name and a status badge. The badge's text, background and text color are chosen from the
 * record's task status string. Unlike the media adapters, the binding comes straight from the
 * holder, and lastModified is formatted without scaling.
 */
package com.bellabex.txtturn.ui.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.View

import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseBindingQuickAdapter
import com.bellabex.txtturn.bean.listPageBeanItem
import com.bellabex.txtturn.databinding.ItemTextBinding

import app.common.TimeFormat

class TextListQuickAdapter(private var mContext: Context) :
    BaseBindingQuickAdapter<listPageBeanItem, ItemTextBinding>() {

    override fun convert(holder: BaseBindingHolder, item: listPageBeanItem) {
        val viewBinding: ItemTextBinding = holder.viewBinding

        // An empty objectName marks the record as online. Any other value shows the local marker
        // instead.
        if (item.objectName.isEmpty()) {
            viewBinding.viewOnline.visibility = View.VISIBLE
            viewBinding.viewLocal.visibility = View.GONE
        } else {
            viewBinding.viewOnline.visibility = View.GONE
            viewBinding.viewLocal.visibility = View.VISIBLE
        }
        val duration = TimeFormat.formatDuration(item.duration)//时长
        val day = TimeFormat.formatDate(item.lastModified)//日期
        val size = Formatter.formatFileSize(mContext, item.size)
        viewBinding.tvSize.text = size
        // The duration label ends with a separator so that it reads next to the date, which sits
        // in a separate view.
        viewBinding.tvTime.text = "$duration  |  "
        viewBinding.tvLastModified.text = day

        viewBinding.tvName.text = item.displayName

        //加粗显示
        viewBinding.tvName.paint.isFakeBoldText = true
        //转换状态
        val status = item.taskStatus
        // Matching is exact and case-sensitive. "Failure" gives a gray badge, and "Success" gives
        // a filled badge with white text. Any other value, null included, gives a purple outline
        // with a tap-to-view label.
        if (status == "Failure") {
            viewBinding.tvStatus.text = "转换失败"
            viewBinding.tvStatus.background =
                mContext.resources.getDrawable(R.drawable.background_gray)
            viewBinding.tvStatus.setTextColor(mContext.resources.getColor(R.color.app_textNormal))
        } else if (status == "Success") {
            viewBinding.tvStatus.text = "转换成功"
            viewBinding.tvStatus.background =
                mContext.resources.getDrawable(R.drawable.background_vip_title)
            viewBinding.tvStatus.setTextColor(mContext.resources.getColor(R.color.app_white))
        } else {
            viewBinding.tvStatus.text = "点击查看"
            viewBinding.tvStatus.background =
                mContext.resources.getDrawable(R.drawable.background_purple_frame)
            viewBinding.tvStatus.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
        }
    }
}
