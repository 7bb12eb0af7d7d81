/*
 * Checks MainActivity's tiles. With storage and microphone permissions granted, each tile starts
 * its screen: the list screens get an INTENT_TAG naming the job, and the other three tiles send
 * none. With no permissions, the voice tile only raises the permission prompt, while the person
 * and VIP icons still open their screens.
 */
package com.bellabex.txtturn

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.bellabex.txtturn.ui.AudioListActivity
import com.bellabex.txtturn.ui.AudioOnlineActivity
import com.bellabex.txtturn.ui.MultipleAudioListActivity
import com.bellabex.txtturn.ui.PersonActivity
import com.bellabex.txtturn.ui.SpeechSynthesisActivity
import com.bellabex.txtturn.ui.VideoListActivity
import com.bellabex.txtturn.ui.VipActivity
import com.bellabex.txtturn.ui.VoiceForTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: the main screen's tiles. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * hostStorage comes before start so that the screen opens on the prepared storage.
     */
    private fun open(): MainActivity {
        hostStorage()
        return start(MainActivity::class.java)
    }

    @Test
    fun tilesOpenTheirScreenWithTheirTagOncePermissionsAreGranted() {
        // Both permissions are granted before the screen opens, so no tile stops at a prompt.
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val main = open()
        val tiles = listOf(
            R.id.viewAudioCut to (AudioListActivity::class.java to "INTENT_AUDIO_CUT"),
            R.id.viewAudioFormat to (AudioListActivity::class.java to "INTENT_AUDIO_FORMAT"),
            R.id.viewAudioToText to (AudioListActivity::class.java to "INTENT_AUDIO_TO_TEXT"),
            R.id.viewAudioMix to (MultipleAudioListActivity::class.java to "INTENT_AUDIO_MIX"),
            R.id.viewAudioMerge to (MultipleAudioListActivity::class.java to "INTENT_AUDIO_MERGE"),
            R.id.viewVideoToText to (VideoListActivity::class.java to "INTENT_VIDEO_TEXT"),
            R.id.viewVideoToAudio to (VideoListActivity::class.java to "INTENT_AUDIO_VIDEO"),
            R.id.viewTextToAudio to (SpeechSynthesisActivity::class.java to null),
            R.id.viewOnLine to (AudioOnlineActivity::class.java to null),
            R.id.viewVoiceToText to (VoiceForTextActivity::class.java to null),
        )
        // Each click's started activity is consumed, so the next tile's check sees only its own
        // start.
        for ((tile, expected) in tiles) {
            main.findViewById<View>(tile).performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(expected.first.name, started.component!!.className)
            // getStringExtra answers null when the extra is absent, which matches the three tiles
            // that send no tag.
            assertEquals(expected.second, started.getStringExtra("INTENT_TAG"))
        }
    }

    @Test
    fun personAndVipOpenWithoutPermissionsAndTheOthersWait() {
        val main = open()
        // the microphone is not granted: the prompt opens, not the voice screen
        main.findViewById<View>(R.id.viewVoiceToText).performClick()
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity.action)
        // The prompt was the only start from that click.
        assertNull(shadowOf(main).nextStartedActivity)
        main.findViewById<View>(R.id.ImPerson).performClick()
        assertEquals(PersonActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.ImVip).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
