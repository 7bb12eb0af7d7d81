package com.bellabex.txtturn

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.KvStore
import com.bellabex.txtturn.ui.LoginActivity
import com.bellabex.txtturn.ui.view.HintDialog
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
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

/** Idles the main looper until [done] or [ms] have passed; answers whether it was done. */
fun until(ms: Long = 60_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (!done()) {
        if (System.currentTimeMillis() > end) return false
        idle(100)
    }
    return true
}

/** As [until], failing when [done] never holds within a minute. */
fun waitUntil(done: () -> Boolean) = check(until(done = done)) { "timed out" }

/** The host's part: mounted external storage, and a package manager that knows the app's uid. */
fun hostStorage() {
    val app = RuntimeEnvironment.getApplication()
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
    org.robolectric.shadows.ShadowEnvironment.addExternalDir(app.getExternalFilesDir(null)!!.parentFile!!.path)
    shadowOf(app.packageManager).setPackagesForUid(app.applicationInfo.uid, app.packageName)
    // FileProvider keeps the roots of an earlier test's folders; this test's folders are new
    androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
}

/** Starts the server stand-in and points the app at it. */
fun serve(): StandInServer = StandInServer.start(0).also { System.setProperty("txtturn.server", it.url()) }

/** Signs in through the login screen [open] gives with QQ, as a person would. */
fun login(open: () -> LoginActivity = { start(LoginActivity::class.java) }) {
    val login = open()
    click(login, R.id.viewLoginQQ)
    tap(R.id.agreen)
    waitUntil { login.isFinishing }
    assertEquals("USER_STATES_LOGIN", KvStore.getString("USER_STATES", ""))
}

fun <A : Activity> start(screen: Class<A>, intent: Intent? = null): A = Robolectric.buildActivity(screen, intent).setup().get()

/** Starts [screen] on the intent [from] started. */
fun <A : Activity> next(from: Activity, screen: Class<A>) = start(screen, shadowOf(from).nextStartedActivity)

fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
fun row(a: Activity, i: Int) = a.findViewById<RecyclerView>(R.id.viewRecyclerView).findViewHolderForAdapterPosition(i)!!.itemView

fun dialog() = ShadowDialog.getLatestDialog()
fun tap(id: Int) = dialog().findViewById<View>(id).performClick()

/** The message of the latest dialog. */
fun msg() = dialog()?.findViewById<TextView>(R.id.tvMsg)?.text?.toString()

/** The message of the hint dialog on show, if any. */
fun hint() = ShadowDialog.getShownDialogs().lastOrNull { it is HintDialog && it.isShowing }
    ?.findViewById<TextView>(R.id.tvMsg)?.text?.toString()

fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

fun clipboard() = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
