/*
 * Lists plain integers, writing each value's decimal text into the row's number view. convert only
 * forwards to bindNumber, which fetches the row binding from the item view.
 */
package com.bellabex.txtturn.ui.adapter

import android.content.Context

import com.bellabex.txtturn.base.BaseBindingQuickAdapter
import com.bellabex.txtturn.databinding.ItemRateBinding

import viewbinding.ViewBindings

class RateAdapter(private var mContext: Context) :
    BaseBindingQuickAdapter<Int, ItemRateBinding>() {

    override fun convert(holder: BaseBindingHolder, item: Int) {
        bindNumber(holder, item)
    }

    protected fun bindNumber(holder: BaseBindingHolder, item: Int){
        var viewBinding = ViewBindings.getBinding(holder.itemView, ItemRateBinding::class.java)
        viewBinding.tvNumber.text = item.toString()
    }
}
