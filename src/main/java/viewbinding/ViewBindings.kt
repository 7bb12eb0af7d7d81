package viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of an already inflated view, made with the binding class's static bind(View).
 */
object ViewBindings {

    /**
     * Binds [view] (the root of the binding's layout) as [bindingClass], e.g. a row's itemView as
     * ItemAudioBinding.
     */
    @JvmStatic
    fun <VB : ViewBinding> getBinding(view: View, bindingClass: Class<VB>): VB {
        val bind = bindingClass.getMethod("bind", View::class.java)
        return bindingClass.cast(bind.invoke(null, view))!!
    }
}
