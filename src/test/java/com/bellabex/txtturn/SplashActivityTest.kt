/*
 * Launches the splash twice in one test and once in another. Tapping agreen on the SecrecyDialog
 * opens the main screen, finishes the splash and stores TAG_FIRST_LAUNCH as false, so a second
 * splash shows no dialog. Tapping unagreen finishes it with nothing started.
 */
package com.bellabex.txtturn

import app.common.KvStore
import com.bellabex.txtturn.ui.SplashActivity
import com.bellabex.txtturn.ui.view.SecrecyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 1: the splash, with the privacy dialog on the first launch. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun agreeOnFirstLaunchOpensMainAndIsRemembered() {
        val splash = start(SplashActivity::class.java)
        val dialog = dialog()
        assertTrue(dialog is SecrecyDialog && dialog.isShowing)
        tap(R.id.agreen)
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        // The default true lets this pass only when the flag was written as false.
        assertFalse(KvStore.getBoolean("TAG_FIRST_LAUNCH", true))

        // the second launch goes on to the main screen without asking
        ShadowDialog.reset()
        val again = start(SplashActivity::class.java)
        assertNull(dialog())
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun declineClosesAndAsksAgainNextTime() {
        val splash = start(SplashActivity::class.java)
        tap(R.id.unagreen)
        idle()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        // Passes if the flag is true or was never written, so declining stores no false.
        assertTrue(KvStore.getBoolean("TAG_FIRST_LAUNCH", true))
    }
}
