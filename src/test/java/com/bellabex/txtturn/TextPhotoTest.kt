/*
 * Drives the photo-to-text screen under Robolectric with HostScanner as a shadow and Tts started
 * before and stopped after each test. The main test gets a permission request, grants it, writes a
 * picture of text to the path the camera intent names and returns the result. It then checks copy
 * and playback, comparing the played file with Tts.synth. The other tests cover empty copy, a
 * cancelled camera and saving with Tts stopped.
 */
package com.bellabex.txtturn

import android.Manifest
import android.app.Activity
import android.widget.EditText
import app.common.KvStore
import com.baidu.ocr.ui.camera.CameraActivity
import com.bellabex.txtturn.ui.AudioPlayActivity
import com.bellabex.txtturn.ui.TextPhotoActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 4: photo to text, copy, and its speech. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostScanner::class])
class TextPhotoTest {

    @Before fun host() = Tts.start()

    @After fun down() = Tts.server!!.stop()

    private fun open() = start(TextPhotoActivity::class.java).also { idle(1000) }

    private fun grant() = grant(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)

    @Test
    fun job4PhotoToTextCopyAndSpeech() {
        login()
        val a = open()
        click(a, R.id.viewPhoto)
        // Without the permission the click only asks for CAMERA. The queue is then cleared, so the
        // next read sees the start made after the grant.
        assertTrue(Manifest.permission.CAMERA in shadowOf(a).lastRequestedPermission.requestedPermissions)
        shadowOf(a).clearNextStartedActivities()
        grant()
        click(a, R.id.viewPhoto)
        val camera = shadowOf(a).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        assertEquals(108, camera.requestCode)
        // the host's camera takes a picture of printed text
        val font = String(exec("fc-match", "-f", "%{file}", "sans"))
        // Draws HELLO WORLD on one 800x200 white frame with the font file fc-match found. It
        // writes the frame to KEY_OUTPUT_FILE_PATH, where the screen expects the picture.
        exec("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=white:s=800x200", "-frames:v", "1", "-vf",
            "drawtext=fontfile=$font:text=HELLO WORLD:fontsize=72:fontcolor=black:x=40:y=60",
            camera.intent.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH)!!)
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null)
        shadowOf(a).clearNextStartedActivities()
        val input = a.findViewById<EditText>(R.id.input_text)
        // The recognised text arrives later, so waitUntil polls for up to a minute.
        waitUntil { input.text.isNotEmpty() }
        assertEquals("HELLO WORLD", input.text.toString())

        click(a, R.id.viewCopy)
        assertEquals("文字已复制到剪切板！", msg())
        assertEquals("HELLO WORLD", clipboard().primaryClip!!.getItemAt(0).text.toString())

        click(a, R.id.rl_play)
        // Playback asks first in an AlertDialog, and its btSure confirms.
        waitUntil { dialog() is androidx.appcompat.app.AlertDialog }
        tap(R.id.btSure)
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        val play = shadowOf(a).nextStartedActivity
        assertEquals(AudioPlayActivity::class.java.name, play.component!!.className)
        // The file named by INTENT_TAG must hold exactly the bytes Tts.synth gives for the
        // recognised text.
        assertArrayEquals(Tts.synth("HELLO WORLD"), File(play.getStringExtra("INTENT_TAG")!!).readBytes())
        assertEquals(1, KvStore.getInt("TAG_Text_PHOTO", 0))
    }

    @Test
    fun cancelledCameraOnlyHidesLoadingAndEmptyCopyOnlyHints() {
        grant()
        val a = open()
        click(a, R.id.viewCopy)
        // Copying empty text shows a hint and leaves the clipboard without a clip.
        assertEquals("未识别到文字！", msg())
        assertFalse(clipboard().hasPrimaryClip())

        click(a, R.id.viewPhoto)
        // The camera click shows a loading dialog; a cancelled result must hide it and leave the
        // text empty.
        val loading = dialog()
        assertTrue(loading.isShowing)
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(loading.isShowing)
        assertEquals("", a.findViewById<EditText>(R.id.input_text).text.toString())
    }

    @Test
    fun savingWithoutATokenShowsTheNetworkHintAndNoSpinner() {
        login()
        // Stopped before the screen opens, so saving meets a failed request.
        Tts.server!!.stop()
        val a = open()
        ShadowDialog.reset()
        a.findViewById<EditText>(R.id.input_text).setText("你好")
        click(a, R.id.rl_voice_save)
        idle()
        assertEquals("请检查网络是否正常！", msg())
        tap(R.id.btSure)
        // After the hint is confirmed, no recorded dialog is still showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
