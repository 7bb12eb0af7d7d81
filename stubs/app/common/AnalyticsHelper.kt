// Stand-in for the Umeng analytics SDK, which is not served: nothing is collected or sent.
package app.common

import android.content.Context

/**
 * Starts usage analytics; does nothing here.
 */
object AnalyticsHelper {

    @JvmStatic
    fun initUmeng(context: Context) {
    }
}
