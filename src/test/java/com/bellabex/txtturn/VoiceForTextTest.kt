package com.bellabex.txtturn

import android.Manifest
import app.common.KvStore
import com.bellabex.txtturn.ui.VoiceForTextActivity
import com.bellabex.txtturn.ui.view.ShowVipDialog
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 11: live voice to text over the speech SDK replacement, the microphone being a WAV file. */
@RunWith(RobolectricTestRunner::class)
class VoiceForTextTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun voiceToTextStartsStopsResumesSwitchesLanguageCopiesAndClears() {
        grant(Manifest.permission.RECORD_AUDIO)
        val mic = speech(File(tmp.root, "mic.wav"), "hello world, this is a test of speech")
        System.setProperty("txtturn.mic", mic.path)
        KvStore.put("MAX_TIMES", 5) // five free uses, as the fetched config may say
        val v = start(VoiceForTextActivity::class.java)
        val b = v.binding
        val text = { b.txtResult.text.toString() }

        b.rlPlay.performClick()
        assertEquals("语音识别中...", b.tvTime.text)
        assertTrue(until(20000) { text().isNotBlank() })
        Thread.sleep(2000); idle(100) // the session ends: idle again
        b.rlPlay.performClick()
        assertEquals("语音识别中...", b.tvTime.text)
        Thread.sleep(1000); idle(100)
        b.rlPlay.performClick()
        assertEquals("继续识别", b.tvTime.text)
        Thread.sleep(3000); idle(100) // what was heard is recognised, then the engine is idle
        b.rlPlay.performClick()
        assertEquals("语音识别中...", b.tvTime.text)

        b.tvLanguage.performClick()
        assertEquals("继续识别", b.tvTime.text)
        val before = text().length
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals("英语", b.tvLanguage.text)
        assertEquals("语音识别中...", b.tvTime.text)
        assertTrue(until(20000) { text().length > before })

        b.rlTextCopy.performClick()
        assertEquals(text().trim(), clipboard().primaryClip!!.getItemAt(0).text)
        assertEquals("成功复制到剪切板！", hint())
        b.rlVoiceReplay.performClick()
        tap(R.id.viewConfirm)
        assertEquals("", text())
        assertEquals("开始识别", b.tvTime.text)
        b.rlTextCopy.performClick()
        assertEquals("未识别到文字！", hint())

        // five uses counted: the sixth asks for membership and starts nothing
        for (view in listOf(b.rlPlay, b.tvLanguage)) {
            ShadowDialog.reset()
            view.performClick()
            assertTrue(dialog() is ShowVipDialog)
        }
        Thread.sleep(1000); idle(100)
        assertEquals("", text())
    }

    @Test
    fun restartWhileRecognisingThenTheSystemDestroysTheScreen() {
        grant(Manifest.permission.RECORD_AUDIO)
        System.setProperty("txtturn.mic", speech(File(tmp.root, "mic.wav"), "hello").path)
        val screen = Robolectric.buildActivity(VoiceForTextActivity::class.java).setup()
        val b = screen.get().binding
        b.rlPlay.performClick()
        // restarting while recognising: the next tap starts again
        b.rlVoiceReplay.performClick()
        tap(R.id.viewConfirm)
        b.rlPlay.performClick()
        assertEquals("语音识别中...", b.tvTime.text)
        screen.pause().stop().destroy() // as on a rotation: recognition ends with the screen
        assertFalse(until(6000) { b.txtResult.text.isNotBlank() })
    }
}
