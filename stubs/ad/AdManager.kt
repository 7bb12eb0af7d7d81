// Stand-in for the advert service (package ad), which is not served: no advert shows.
package ad

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/**
 * In-screen adverts; loads nothing, so the containers stay empty.
 */
object AdManager {

    /** Advert into container: none shows. */
    @JvmStatic
    fun showAd(activity: Activity, owner: LifecycleOwner, container: ViewGroup) {
    }

    /** Banner into container: none shows. */
    @JvmStatic
    fun loadBanner(activity: Activity, owner: LifecycleOwner, container: ViewGroup) {
    }
}
