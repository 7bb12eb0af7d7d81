package com.bellabex.txtturn.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

/**
 * BaseQuickAdapter whose rows are view bindings: each row is inflated from the subclass's type
 * argument VB (its static inflate(LayoutInflater, ViewGroup, boolean)) and its holder keeps the
 * binding.
 */
abstract class BaseBindingQuickAdapter<T, VB : ViewBinding> :
    BaseQuickAdapter<T, BaseBindingQuickAdapter<T, VB>.BaseBindingHolder>() {

    /** The holder of one row and its binding. */
    inner class BaseBindingHolder(val viewBinding: VB) : BaseViewHolder(viewBinding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder =
        BaseBindingHolder(inflateBinding(parent))

    /**
     * Finds VB in the class hierarchy and inflates it into [parent] without attaching.
     */
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(parent: ViewGroup): VB {
        var type: Class<*>? = javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType &&
                superType.rawType == BaseBindingQuickAdapter::class.java
            ) {
                val bindingClass = superType.actualTypeArguments[1] as Class<*>
                val inflate = bindingClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                return inflate.invoke(
                    null, LayoutInflater.from(parent.context), parent, false
                ) as VB
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} names no ViewBinding type")
    }
}
