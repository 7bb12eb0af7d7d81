package com.bellabex.txtturn

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, letting [millis] of clock pass, so posted and delayed work happens. */
fun idle(millis: Long = 2000) {
    var left = millis
    while (left > 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
        left -= 100
    }
}

/** The host's part: mounted external storage, and a package manager that knows the app's uid. */
fun hostStorage() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
    org.robolectric.shadows.ShadowEnvironment.addExternalDir(app.getExternalFilesDir(null)!!.parentFile!!.path)
    shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
    // FileProvider keeps the roots of an earlier test's folders; this test's folders are new
    androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
}
