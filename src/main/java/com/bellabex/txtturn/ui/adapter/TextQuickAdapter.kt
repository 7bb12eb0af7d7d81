/*
 * Shows a title and body for each entry, with an expand toggle whose state lives in the item's
 * isOpen flag. Changing that flag and rebinding the row switches it between collapsed and
 * expanded.
 */
package com.bellabex.txtturn.ui.adapter

import android.content.Context

import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseBindingQuickAdapter
import com.bellabex.txtturn.bean.AdBean
import com.bellabex.txtturn.databinding.ItemTextjsonBinding

class TextQuickAdapter(private var mContext: Context) :
    BaseBindingQuickAdapter<AdBean, ItemTextjsonBinding>() {

    override fun convert(holder: BaseBindingHolder, item: AdBean) {
        val viewBinding = holder.viewBinding
        viewBinding.tvTitle.text = item.ad_title
        viewBinding.tvContent.text = item.ad_content
        // isOpen is asserted non-null, so a null flag throws. Open rows allow up to 100 lines and
        // closed rows allow 2, each with a matching label and arrow.
        if (item.isOpen!!) {
            viewBinding.tvContent.maxLines = 100
            viewBinding.tvLook.text = "收起"
            viewBinding.imLook.setImageDrawable(mContext.getDrawable(R.drawable.ic_baseline_expand_less_24))
        } else {
            viewBinding.tvContent.maxLines = 2
            viewBinding.tvLook.text = "查看全部"
            viewBinding.imLook.setImageDrawable(mContext.getDrawable(R.drawable.ic_baseline_expand_more_24))
        }
    }


}
