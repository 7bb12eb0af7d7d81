package style

import android.text.method.ScrollingMovementMethod
import android.widget.TextView

/**
 * Look and behaviour of the voice screen's views.
 */
object ViewStyler {
    /** Lets the result text scroll once it grows past its box. */
    fun applyStyle(view: TextView) {
        view.movementMethod = ScrollingMovementMethod.getInstance()
        view.isVerticalScrollBarEnabled = true
    }
}
