// Stand-in for the banner advert service, which is not served: no advert shows.
package app.ad

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner

/**
 * Banner advert; loads nothing, so the container stays empty.
 */
object AdBanner {

    /** Banner into container: none shows. */
    @JvmStatic
    fun loadAd(activity: Activity, owner: LifecycleOwner, container: ViewGroup) {
    }
}
