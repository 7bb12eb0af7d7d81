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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 1: the splash, with the privacy dialog on the first launch. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun agreeOnFirstLaunchOpensMainAndIsRemembered() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is SecrecyDialog && dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.agreen).performClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertFalse(KvStore.getBoolean("TAG_FIRST_LAUNCH", true))

        // the second launch goes on to the main screen without asking
        ShadowDialog.reset()
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun declineClosesAndAsksAgainNextTime() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.unagreen).performClick()
        idle()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(KvStore.getBoolean("TAG_FIRST_LAUNCH", true))
    }
}
