/*
 * Tests the text-to-speech screen against a local server from serve(), comparing what the screen
 * saves with what the same server returns for the same request. Tts holds that server and the
 * helpers: start prepares storage, clears LiveDataBus's channels so that no posted value carries
 * into another test, gives every media source 60 s, and runs the server. files lists saved outputs
 * by prefix in name order, synth asks the server directly for the expected bytes, and pcm decodes
 * a file to raw samples. The server starts in @Before and stops in @After, and a test may stop it
 * earlier to reach the network failures. KvStore's TAG_Text_AUDIO counts saves toward the limit.
 */
package com.bellabex.txtturn

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import app.common.KvStore
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.BaseObserver
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.AudioListActivity
import com.bellabex.txtturn.ui.AudioPlayActivity
import com.bellabex.txtturn.ui.ImportTextActivity
import com.bellabex.txtturn.ui.LoginActivity
import com.bellabex.txtturn.ui.SpeechSynthesisActivity
import com.bellabex.txtturn.ui.TextPhotoActivity
import com.bellabex.txtturn.ui.view.ShowVipDialog
import com.google.gson.JsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import server.StandInServer
import java.io.File
import java.io.IOException
import java.nio.file.Files

/** The host and the person for the speech screens (jobs 3 and 4). */
object Tts {
    /**
     * Null until start runs; tests read it with !!, so start must come first.
     */
    var server: StandInServer? = null
    /**
     * A temp directory created on first use, holding inputs kept out of works.
     */
    val tmp: File by lazy { Files.createTempDirectory("tts").toFile() }

    fun start(up: Boolean = true) {
        hostStorage()
        (LiveDataBus::class.java.getDeclaredField("channels").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // MediaPlayer reports 60000 ms for any source, so previews can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        server = serve()
        // With up = false the server is started and stopped at once, so the screens find nothing
        // answering.
        if (!up) server!!.stop()
    }

    /**
     * orEmpty covers a missing works folder. An empty prefix matches every file, and sorting by
     * name puts the parts in order.
     */
    fun files(prefix: String) = works.listFiles().orEmpty().filter { it.name.startsWith(prefix) }.sortedBy { it.name }

    /** What the stand-in answers for [text] in the screens' default voice. */
    fun synth(text: String, aue: Int = 3): ByteArray {
        var tok: String? = null
        // The token comes through the app's own ApiManager from the same server, and the form is
        // sent only once the token has arrived.
        ApiManager.getBauDuToken().observeForever(object : BaseObserver<JsonObject>() {
            override fun callback(result: JsonObject) { tok = result["access_token"].asString }
        })
        waitUntil { tok != null }
        // Apart from tex, tok and aue, the fields are fixed; aue 3 is the default, and 6 is the
        // value the wav test expects for WAV parts.
        val form = FormBody.Builder().add("tex", text).add("per", "1").add("spd", "5").add("pit", "5").add("vol", "5")
            .add("tok", tok!!).add("aue", "$aue").add("lan", "zh").build()
        val call = OkHttpClient().newCall(Request.Builder().url(server!!.url() + "/text2audio").post(form).build())
        // A blocking call; body!! fails the test at once if the response has no body.
        return call.execute().body!!.bytes()
    }

    /**
     * Decodes to 16-bit little-endian PCM on stdout, so files are compared by their samples and
     * not by container headers.
     */
    fun pcm(f: File) = exec("ffmpeg", "-v", "error", "-i", f.path, "-f", "s16le", "-")
}

/** Job 3: text to speech, and the text import. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostScanner::class])
class SpeechSynthesisTest {

    @Before fun host() = Tts.start()

    @After fun down() = Tts.server!!.stop()

    /**
     * The 1000 ms idle lets the screen finish its startup. The long-text test stops the server
     * after this and still expects the part requests to be made.
     */
    private fun open() = start(SpeechSynthesisActivity::class.java).also { idle(1000) }

    @Test
    fun job3PreviewThenSaveLongTextOverBackgroundMusic() {
        HostMedia.install(makeMedia(File(Tts.tmp, "bg.mp3")))
        val a = open()
        // logged out: the preview asks for login
        click(a, R.id.rl_play)
        // The message is checked first, then confirming it must open LoginActivity.
        assertEquals("登录之后方可试用此功能！", msg())
        tap(R.id.viewConfirm)
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        login()
        click(a, R.id.rl_play)
        // Once logged in, a preview with empty input is refused with a message.
        assertEquals("请输入文本！", msg())

        // background music picked from the audio list, then 1 s delay and volume 3
        click(a, R.id.viewBgAudio)
        val pick = shadowOf(a).nextStartedActivity
        assertEquals("INTENT_AUDIO_ADD", pick.getStringExtra("INTENT_TAG"))
        val list = start(AudioListActivity::class.java, pick)
        idle()
        row(list, 0).performClick()
        idle()
        assertTrue(list.isFinishing)
        assertEquals("bg.mp3", a.findViewById<TextView>(R.id.tvBgAudioName).text.toString())
        click(a, R.id.rl_voice_setting)
        val settings = dialog()
        // Sets background volume 3 and one im_start_add step, which the length check at the end
        // reads as a 1 s delay.
        settings.findViewById<SeekBar>(R.id.BgSeek).progress = 3
        settings.findViewById<View>(R.id.im_start_add).performClick()
        settings.findViewById<View>(R.id.btSure).performClick()

        val input = a.findViewById<EditText>(R.id.input_text)
        // 2001 characters turn the length counter red.
        input.setText("字".repeat(2001))
        assertEquals(a.getColor(R.color.app_colorRed), a.findViewById<TextView>(R.id.tvLength).currentTextColor)
        // 15 characters times 32 is 480, more than one 450-character part, so saving makes two
        // parts.
        val text = "今天天气很好，我们去公园散步。".repeat(32)
        input.setText(text)

        // the preview speaks the first 50 characters
        click(a, R.id.rl_play)
        waitUntil { dialog() is androidx.appcompat.app.AlertDialog }
        // The preview writes exactly one part file, holding the server's answer for the first 50
        // characters.
        val preview = Tts.files("文字转音频").single()
        assertArrayEquals(Tts.synth(text.take(50)), preview.readBytes())
        // Confirming saves the full text and deletes the preview file before the player starts.
        tap(R.id.btSure)
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertFalse(preview.exists())

        val play = shadowOf(a).nextStartedActivity
        assertEquals(AudioPlayActivity::class.java.name, play.component!!.className)
        val out = File(play.getStringExtra("INTENT_TAG")!!)
        val parts = Tts.files("文字转音频")
        assertEquals(2, parts.size)
        // speech starts 1 s in and the mix lasts as long as the delayed speech
        assertEquals(1 + parts.sumOf { seconds(it.path) }, seconds(out.path), 0.3)
        // The one save is counted.
        assertEquals(1, KvStore.getInt("TAG_Text_AUDIO", 0))
        assertTrue(a.isFinishing)
    }

    @Test
    fun longTextGoesIn450CharacterPartsJoinedInOrderWithTheSuffixOfAue() {
        login()
        val a = open()
        click(a, R.id.rl_voice_setting)
        dialog().findViewById<View>(R.id.formatWav).performClick()
        tap(R.id.btSure)
        // the short last part comes back first; the join still follows part order
        val text = "春眠不觉晓，处处闻啼鸟。".repeat(38) + "夜来风雨声，"
        // 12 × 38 + 6 = 462 characters, which split into parts of 450 and 12.
        a.findViewById<EditText>(R.id.input_text).setText(text)
        click(a, R.id.rl_voice_save)
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        val out = File(shadowOf(a).nextStartedActivity.getStringExtra("INTENT_TAG")!!)
        // formatWav gives aue 6 and the .wav suffix, both on the parts and on the output.
        assertTrue(out.name.endsWith(".wav"))
        val parts = Tts.files("文字转音频")
        assertEquals(listOf(".wav", ".wav"), parts.map { it.name.takeLast(4) })
        assertArrayEquals(Tts.synth(text.take(450), 6), parts[0].readBytes())
        assertArrayEquals(Tts.synth(text.drop(450), 6), parts[1].readBytes())
        // The output's samples are part one's followed by part two's, whatever order the answers
        // came back in.
        assertArrayEquals(Tts.pcm(parts[0]) + Tts.pcm(parts[1]), Tts.pcm(out))

        // the server gone after the token came: the parts fail, nothing is joined, and it is told
        val b = open()
        // Stopped after open's idle, so only the part requests meet the dead server.
        Tts.server!!.stop()
        b.findViewById<EditText>(R.id.input_text).setText(text)
        click(b, R.id.rl_voice_save)
        // until gives up after 10000 ms and answers whether the hint appeared in time.
        assertTrue(until(10000) { hint() == "文字转换失败,请稍后重试！" })
        assertNull(shadowOf(b).nextStartedActivity)
    }

    @Test
    fun anAuditionThePlayerCannotOpenWaitsForClose() {
        // the device's player: starting one that is not prepared is an error that completes it
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE")
        ShadowMediaPlayer.setMediaInfoProvider { throw IOException("cannot open") }
        try {
            login()
            val a = open()
            a.findViewById<EditText>(R.id.input_text).setText("你好")
            click(a, R.id.rl_play)
            waitUntil { dialog() is androidx.appcompat.app.AlertDialog }
            // After 3 s the dialog is still open, so the player error does not close it.
            idle(3000)
            assertTrue(dialog().isShowing)
            tap(R.id.tvClose)
            // Closing leaves no file in works.
            assertTrue(Tts.files("").isEmpty())
        } finally {
            // finally clears the property so that later tests get the default player behavior.
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior")
        }
    }

    @Test
    fun limitReachedShowsVipAndNoTokenShowsTheNetworkHint() {
        login()
        // The counter is already at the limit, so saving shows ShowVipDialog at once.
        KvStore.put("TAG_Text_AUDIO", 2)
        val a = open()
        a.findViewById<EditText>(R.id.input_text).setText("你好")
        click(a, R.id.rl_voice_save)
        assertTrue(dialog() is ShowVipDialog)
        // the preview itself is free; its confirm meets the limit
        click(a, R.id.rl_play)
        waitUntil { dialog() is androidx.appcompat.app.AlertDialog }
        tap(R.id.btSure)
        assertTrue(dialog() is ShowVipDialog)
        // Neither path wrote a file.
        assertTrue(Tts.files("").isEmpty())

        Tts.server!!.stop()
        // start(up = false) clears the channels again and runs a new server that stops at once.
        Tts.start(up = false)
        KvStore.put("TAG_Text_AUDIO", 0)
        // ShadowDialog.reset forgets the earlier dialogs, so the none check below sees only this
        // screen's.
        ShadowDialog.reset()
        val b = open()
        b.findViewById<EditText>(R.id.input_text).setText("你好")
        // Both buttons must give the network message, and its btSure must leave no dialog showing.
        for (button in listOf(R.id.rl_play, R.id.rl_voice_save)) {
            click(b, button)
            idle()
            assertEquals("请检查网络是否正常！", msg())
            tap(R.id.btSure)
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        }
        assertTrue(Tts.files("").isEmpty())
    }

    @Test
    fun importedTextReachesBothSpeechScreens() {
        val a = open()
        click(a, R.id.rl_add_text)
        val imp = next(a, ImportTextActivity::class.java)
        // Confirming with no text is refused with a message.
        click(imp, R.id.viewConfirm)
        assertEquals("请输入文字", msg())
        val txt = File(Tts.tmp, "in.txt").apply { writeText("床前明月光\n疑是地上霜") }
        click(imp, R.id.viewLocal)
        // Answers the request started by viewLocal with the file's URI as the result data.
        shadowOf(imp).receiveResult(shadowOf(imp).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            android.content.Intent().setData(Uri.fromFile(txt)))
        click(imp, R.id.viewConfirm)
        assertTrue(imp.isFinishing)
        idle()
        assertEquals(txt.readText(), a.findViewById<EditText>(R.id.input_text).text.toString())
        // A freshly started TextPhotoActivity must show the imported text too, so the text reaches
        // it without passing through the first screen's views.
        val photo = start(TextPhotoActivity::class.java)
        assertEquals(txt.readText(), photo.findViewById<EditText>(R.id.input_text).text.toString())
    }
}
