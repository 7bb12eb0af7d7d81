// Stand-in for the splash advert service (package ad), which is not served: no advert shows.
package ad

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/**
 * Splash advert; shows nothing and reports finished at once, so the splash goes on.
 */
object SplashAd {

    /** Told when the splash advert is over. */
    interface Listener {
        fun onAdFinished(source: String?, reason: Int?)
    }

    /** Reports onAdFinished at once; the container stays empty. */
    @JvmStatic
    fun show(activity: Activity, owner: LifecycleOwner, container: ViewGroup, listener: Listener) {
        listener.onAdFinished(null, null)
    }
}
