// Stand-in for the advert SDK's start-up, which is not served: there is nothing to start.
package app.common

import android.content.Context

/**
 * Starts the advert SDK after the privacy terms are agreed; does nothing here.
 */
object AdInitializer {

    @JvmStatic
    fun init(context: Context) {
    }
}
