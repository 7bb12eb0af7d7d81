/*
 * Renders one purchase plan per row: name, discount tag, current price, struck-through original
 * price, and a background that shows whether the plan is selected. Selection is read from the
 * item's select flag, so highlighting another plan means updating the items and rebinding.
 */
package com.bellabex.txtturn.ui.adapter

import android.content.Context
import android.graphics.Paint

import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseBindingQuickAdapter
import com.bellabex.txtturn.bean.Price
import com.bellabex.txtturn.databinding.ItemVipBinding

import viewbinding.ViewBindings

class VipAdapter(private var mContext: Context) :
    BaseBindingQuickAdapter<Price, ItemVipBinding>() {

    override fun convert(holder: BaseBindingHolder, item: Price) {
        val viewBinding: ItemVipBinding =
            ViewBindings.getBinding(holder.itemView, ItemVipBinding::class.java)

        viewBinding.viewStartName.text = item.name
        viewBinding.viewStartTopName.text = item.discountDesc
        // amount is divided by 100 as a Double, so 1990 shows as ￥19.9 and 2000 as ￥20.0.
        viewBinding.viewStartPrice.text = "￥" + item.amount.toDouble().div(100)
        //加删除线
        viewBinding.viewStartPriceYuan.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        viewBinding.viewStartPriceYuan.text = "￥" + item.originalPriceDesc

        if (item.select) {
            viewBinding.viewPayStartB.background =
                mContext.resources.getDrawable(R.drawable.background_vip_select, null)
        } else {
            viewBinding.viewPayStartB.background =
                mContext.resources.getDrawable(R.drawable.vip_unselect, null)
        }
    }


}
