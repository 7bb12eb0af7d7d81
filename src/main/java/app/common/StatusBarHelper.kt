package app.common

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Status bar look of the full-bleed screens (splash, main, login, person).
 */
object StatusBarHelper {

    /**
     * @param translucent true lays the content out behind a transparent status bar
     * @param darkIcons true draws dark status bar icons (for light backgrounds, API 23+)
     */
    @JvmStatic
    fun setStatusBarStyle(activity: Activity, translucent: Boolean, darkIcons: Boolean) {
        val window = activity.window
        var flags = window.decorView.systemUiVisibility
        if (translucent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = if (darkIcons) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        window.decorView.systemUiVisibility = flags
    }
}
