package com.bellabex.txtturn

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.KvStore
import app.voicedialog.AuditionDialog
import com.bellabex.txtturn.bean.LoginBean
import com.bellabex.txtturn.bean.QQLogin
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.ApiObserver
import com.bellabex.txtturn.net.ApiResponse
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import server.StandInServer
import java.io.File
import java.nio.file.Files

/** The host's media scanner: every scan completes at once. */
@Implements(MediaScannerConnection::class)
class TtsScanShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun scanFile(c: Context?, paths: Array<String>, types: Array<String>?, cb: MediaScannerConnection.OnScanCompletedListener?) {
            paths.forEach { cb?.onScanCompleted(it, null) }
        }
    }
}

/** The host and the person for the speech screens (jobs 3 and 4). */
object Tts {
    var server: StandInServer? = null
    val tmp: File by lazy { Files.createTempDirectory("tts").toFile() }
    val music get() = File(Environment.getExternalStorageDirectory(), "Music/txtturn")

    fun start(up: Boolean = true) {
        hostStorage()
        (LiveDataBus::class.java.getDeclaredField("channels").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        server = StandInServer.start(0).also { System.setProperty("txtturn.server", it.url()) }
        if (!up) server!!.stop()
    }

    /** Stores the login as LoginActivity does after a QQ login against the stand-in. */
    fun login() {
        var bean: LoginBean? = null
        ApiManager.QQLogin("tts-openid", "tts-token", QQLogin()).observeForever(object : ApiObserver<LoginBean?>() {
            override fun onSuccess(response: ApiResponse<LoginBean?>?) { bean = response?.data }
            override fun onFailure(code: Int, message: String?) {}
        })
        until { bean != null }
        KvStore.put("USER_BEAN", bean)
        KvStore.put("USER_STATES", "USER_STATES_LOGIN")
    }

    fun until(what: () -> Boolean) {
        repeat(900) { if (what()) return; idle(100) }
        throw AssertionError("timed out")
    }

    fun dialog() = ShadowDialog.getLatestDialog()!!
    fun msg() = dialog().findViewById<TextView>(R.id.tvMsg).text.toString()
    fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    fun tap(id: Int) = dialog().findViewById<View>(id).performClick()
    fun files(prefix: String) = music.listFiles().orEmpty().filter { it.name.startsWith(prefix) }.sortedBy { it.name }

    fun sh(vararg cmd: String) = ProcessBuilder(*cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start().inputStream.readBytes()

    /** What the stand-in answers for [text] in the screens' default voice. */
    fun synth(text: String, aue: Int = 3): ByteArray {
        var tok: String? = null
        ApiManager.getBauDuToken().observeForever(object : BaseObserver<JsonObject>() {
            override fun callback(result: JsonObject) { tok = result["access_token"].asString }
        })
        until { tok != null }
        val form = FormBody.Builder().add("tex", text).add("per", "1").add("spd", "5").add("pit", "5").add("vol", "5")
            .add("tok", tok!!).add("aue", "$aue").add("lan", "zh").build()
        val call = OkHttpClient().newCall(Request.Builder().url(server!!.url() + "/text2audio").post(form).build())
        return call.execute().body!!.bytes()
    }

    fun pcm(f: File) = sh("ffmpeg", "-v", "error", "-i", f.path, "-f", "s16le", "-")
    fun secs(f: File) = String(sh("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", f.path)).trim().toDouble()
}

/** Job 3: text to speech, and the text import. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TtsScanShadow::class])
class SpeechSynthesisTest {

    @Before fun host() = Tts.start()

    @After fun down() = Tts.server!!.stop()

    private fun open() = Robolectric.buildActivity(SpeechSynthesisActivity::class.java).setup().get().also { idle(1000) }

    @Test
    fun job3PreviewThenSaveLongTextOverBackgroundMusic() {
        val bg = File(Tts.tmp, "bg.mp3")
        Tts.sh("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=300:duration=3", bg.path)
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(p).apply { addRow(arrayOf(bg.path, bg.name, 3000L, bg.lastModified(), bg.length())) }
            override fun getType(u: Uri): String? = null
            override fun insert(u: Uri, v: ContentValues?): Uri? = null
            override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
            override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val a = open()
        // logged out: the preview asks for login
        Tts.click(a, R.id.rl_play)
        assertEquals("登录之后方可试用此功能！", Tts.msg())
        Tts.tap(R.id.viewConfirm)
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        Tts.login()
        Tts.click(a, R.id.rl_play)
        assertEquals("请输入文本！", Tts.msg())

        // background music picked from the audio list, then 1 s delay and volume 3
        Tts.click(a, R.id.viewBgAudio)
        val pick = shadowOf(a).nextStartedActivity
        assertEquals("INTENT_AUDIO_ADD", pick.getStringExtra("INTENT_TAG"))
        val list = Robolectric.buildActivity(AudioListActivity::class.java, pick).setup().get()
        idle()
        list.findViewById<RecyclerView>(R.id.viewRecyclerView).getChildAt(0).performClick()
        idle()
        assertTrue(list.isFinishing)
        assertEquals("bg.mp3", a.findViewById<TextView>(R.id.tvBgAudioName).text.toString())
        Tts.click(a, R.id.rl_voice_setting)
        val settings = Tts.dialog()
        settings.findViewById<SeekBar>(R.id.BgSeek).progress = 3
        settings.findViewById<View>(R.id.im_start_add).performClick()
        settings.findViewById<View>(R.id.btSure).performClick()

        val input = a.findViewById<EditText>(R.id.input_text)
        input.setText("字".repeat(2001))
        assertEquals(a.getColor(R.color.app_colorRed), a.findViewById<TextView>(R.id.tvLength).currentTextColor)
        val text = "今天天气很好，我们去公园散步。".repeat(32)
        input.setText(text)

        // the preview speaks the first 50 characters
        Tts.click(a, R.id.rl_play)
        Tts.until { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        val preview = Tts.files("文字转音频").single()
        assertArrayEquals(Tts.synth(text.take(50)), preview.readBytes())
        Tts.tap(R.id.btSure)
        Tts.until { shadowOf(a).peekNextStartedActivity() != null }
        assertFalse(preview.exists())

        val play = shadowOf(a).nextStartedActivity
        assertEquals(AudioPlayActivity::class.java.name, play.component!!.className)
        val out = File(play.getStringExtra("INTENT_TAG")!!)
        val parts = Tts.files("文字转音频")
        assertEquals(2, parts.size)
        // speech starts 1 s in and the mix lasts as long as the delayed speech
        assertEquals(1 + parts.sumOf { Tts.secs(it) }, Tts.secs(out), 0.3)
        assertEquals(1, KvStore.getInt("TAG_Text_AUDIO", 0))
        assertTrue(a.isFinishing)
    }

    @Test
    fun longTextGoesIn450CharacterPartsJoinedInOrderWithTheSuffixOfAue() {
        Tts.login()
        val a = open()
        Tts.click(a, R.id.rl_voice_setting)
        Tts.dialog().findViewById<View>(R.id.formatWav).performClick()
        Tts.tap(R.id.btSure)
        // the short last part comes back first; the join still follows part order
        val text = "春眠不觉晓，处处闻啼鸟。".repeat(38) + "夜来风雨声，"
        a.findViewById<EditText>(R.id.input_text).setText(text)
        Tts.click(a, R.id.rl_voice_save)
        Tts.until { shadowOf(a).peekNextStartedActivity() != null }
        val out = File(shadowOf(a).nextStartedActivity.getStringExtra("INTENT_TAG")!!)
        assertTrue(out.name.endsWith(".wav"))
        val parts = Tts.files("文字转音频")
        assertEquals(listOf(".wav", ".wav"), parts.map { it.name.takeLast(4) })
        assertArrayEquals(Tts.synth(text.take(450), 6), parts[0].readBytes())
        assertArrayEquals(Tts.synth(text.drop(450), 6), parts[1].readBytes())
        assertArrayEquals(Tts.pcm(parts[0]) + Tts.pcm(parts[1]), Tts.pcm(out))
    }

    @Test
    fun limitReachedShowsVipAndNoTokenShowsTheNetworkHint() {
        Tts.login()
        KvStore.put("TAG_Text_AUDIO", 2)
        val a = open()
        a.findViewById<EditText>(R.id.input_text).setText("你好")
        Tts.click(a, R.id.rl_voice_save)
        assertTrue(Tts.dialog() is ShowVipDialog)
        // the preview itself is free; its confirm meets the limit
        Tts.click(a, R.id.rl_play)
        Tts.until { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        Tts.tap(R.id.btSure)
        assertTrue(Tts.dialog() is ShowVipDialog)
        assertTrue(Tts.files("").isEmpty())

        Tts.server!!.stop()
        Tts.start(up = false)
        KvStore.put("TAG_Text_AUDIO", 0)
        ShadowDialog.reset()
        val b = open()
        b.findViewById<EditText>(R.id.input_text).setText("你好")
        for (button in listOf(R.id.rl_play, R.id.rl_voice_save)) {
            Tts.click(b, button)
            idle()
            assertEquals("请检查网络是否正常！", Tts.msg())
            Tts.tap(R.id.btSure)
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        }
        assertTrue(Tts.files("").isEmpty())
    }

    @Test
    fun importedTextReachesBothSpeechScreens() {
        val a = open()
        Tts.click(a, R.id.rl_add_text)
        val imp = Robolectric.buildActivity(ImportTextActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        Tts.click(imp, R.id.viewConfirm)
        assertEquals("请输入文字", Tts.msg())
        val txt = File(Tts.tmp, "in.txt").apply { writeText("床前明月光\n疑是地上霜") }
        Tts.click(imp, R.id.viewLocal)
        shadowOf(imp).receiveResult(shadowOf(imp).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            android.content.Intent().setData(Uri.fromFile(txt)))
        Tts.click(imp, R.id.viewConfirm)
        assertTrue(imp.isFinishing)
        idle()
        assertEquals(txt.readText(), a.findViewById<EditText>(R.id.input_text).text.toString())
        val photo = Robolectric.buildActivity(TextPhotoActivity::class.java).setup().get()
        assertEquals(txt.readText(), photo.findViewById<EditText>(R.id.input_text).text.toString())
    }
}
