/*
 * Drives the audio, video and online-audio screens end to end under Robolectric, against a
 * StandInServer that host starts before each test with external storage mounted. upload opens a
 * screen with a MediaInfo extra and presses btSure. It then waits for the screen to finish and
 * starts the TextListActivity it launched. Progress is seen by polling with until, which idles the
 * main looper between checks. The tests share state through KvStore keys such as HAVE_LOGIN_TIME
 * and USER_STATES, the dialogs ShadowDialog has recorded, and the default time zone.
 */
package com.bellabex.txtturn

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf
import app.common.KvStore
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.ui.*
import com.bellabex.txtturn.ui.adapter.TextListQuickAdapter
import com.bellabex.txtturn.ui.view.MediaVipDialog
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.StandInServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.TimeZone
import java.util.concurrent.CountDownLatch

/** Job 10: audio, video and online audio to text, the task list and the result. */
@RunWith(RobolectricTestRunner::class)
class SpeechToTextTest {
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: StandInServer

    @Before fun host() {
        server = serve()
        hostStorage()
    }

    @After fun stop() = server.stop()

    @Test
    fun audioToTextGoesThroughTheListToTheResultText() {
        login()
        val wav = speech(File(tmp.root, "hello.wav"), "hello world, this is a test")
        // Logged in first, since an upload by a signed-out user opens the login screen instead.
        // The lanY view is clicked before sending.
        val list = upload(AudioToTextActivity::class.java, media(wav, 3000)) { it.binding.lanY.performClick() }
        // The default true makes this pass only when the key has been written as false.
        assertFalse(KvStore.getBoolean("HAVE_LOGIN_TIME", true))
        val item = { row(list, 0) }
        var result: Intent? = null
        // Clicks the task until it opens a result, for up to 30 s. A click that opens nothing may
        // leave a dialog, which is dismissed before the next try.
        assertTrue(until(30000) {
            item().performClick(); idle(500)
            dialog()?.dismiss()
            result = shadowOf(list).nextStartedActivity; result != null
        })
        val text = start(TextActivity::class.java, result)
        assertEquals("转换成功", item().findViewById<TextView>(R.id.tvStatus).text)
        val words = text.binding.inputText.text.toString()
        assertTrue(words.isNotBlank())
        text.binding.viewPlay.performClick()
        assertNotEquals("文件不存在！", hint()) // the local audio plays
        // Each export starts a chooser whose EXTRA_INTENT carries a FileProvider stream.
        // nextStartedActivity takes it off the queue, so each pass reads its own share. Both the
        // .txt and the .doc file must read back exactly as the shown text.
        for (suffix in listOf(".txt", ".doc")) {
            (if (suffix == ".txt") text.binding.viewTxt else text.binding.viewWorld).performClick()
            val share = shadowOf(text).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertTrue(uri.toString(), uri.authority == "com.bellabex.txtturn.fileprovider" && uri.path!!.endsWith(suffix))
            assertEquals(words, text.contentResolver.openInputStream(uri)!!.reader().readText())
        }
        text.binding.viewCopy.performClick()
        assertEquals(words.trim(), clipboard().primaryClip!!.getItemAt(0).text)

        item().performLongClick()
        tap(R.id.viewConfirm)
        idle(1500)
        assertTrue(tasks(list).isEmpty())
        // A fresh list loads from the server, so an empty one shows the delete reached the server
        // and not only the adapter.
        val again = start(TextListActivity::class.java)
        idle(1500)
        assertTrue(tasks(again).isEmpty())
    }

    @Test
    fun formatLoginAndFreeTimeRulesThenVideoUploadUsesTheFreeTime() {
        val wav = speech(File(tmp.root, "a.wav"), "good morning")
        // Same bytes as the WAV under a .flac name, so its rejection rests on the name alone.
        val flac = File(tmp.root, "a.flac").apply { wav.copyTo(this) }
        val audio = open(AudioToTextActivity::class.java, media(flac, 2000))
        // Not yet logged in, the format hint appears and nothing starts, while the WAV below opens
        // the login screen, so the format is checked before login.
        audio.binding.btSure.performClick()
        assertEquals("暂不支持该格式~", hint())
        assertNull(shadowOf(audio).nextStartedActivity)
        val short = open(AudioToTextActivity::class.java, media(wav, 2000))
        short.binding.btSure.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(short).nextStartedActivity.component!!.className)

        login()
        // 300001 ms is one millisecond over five minutes; this logged-in, non-VIP upload gets the
        // VIP dialog and starts nothing.
        val long = open(AudioToTextActivity::class.java, media(wav, 300001))
        long.binding.btSure.performClick()
        assertTrue(dialog() is MediaVipDialog)
        assertNull(shadowOf(long).nextStartedActivity)

        val mp4 = File(tmp.root, "v.mp4")
        exec("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=black:s=64x64:d=2", "-i", wav.path,
            "-shortest", "-c:v", "mpeg4", "-c:a", "aac", mp4.path)
        // a half-hour zone leaves the clip's length alone
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        // The finally restores the previous default zone even when the assertion fails, so later
        // tests keep it.
        try {
            upload(VideoToTextActivity::class.java, media(mp4, 2000)) { assertEquals("00:02", it.binding.audioTime.text) }
        } finally {
            TimeZone.setDefault(zone)
        }
        // After the video upload the free-time flag reads false, and a further 2000 ms audio
        // upload now meets the VIP dialog.
        assertFalse(KvStore.getBoolean("HAVE_LOGIN_TIME", true))
        ShadowDialog.reset()
        open(AudioToTextActivity::class.java, media(wav, 2000)).binding.btSure.performClick()
        assertTrue(dialog() is MediaVipDialog)
    }

    @Test
    fun onlineAudioNeedsAnAudioUrlAndVipAndItsTaskGoesRunningThenFailure() {
        // Holds every request to this loopback HTTP server until released, so the task can be seen
        // running before it fails. Once released, each request gets a 404 with no body.
        val gate = CountDownLatch(1)
        val host = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        host.createContext("/") { gate.await(); it.sendResponseHeaders(404, -1); it.close() }
        host.start()
        val url = "http://${InetAddress.getLoopbackAddress().hostAddress}:${host.address.port}/talk.mp3"
        val online = start(AudioOnlineActivity::class.java)
        val ask = { s: String -> online.binding.inputText.setText(s); online.binding.btSure.performClick() }
        // A URL ending in .txt draws the address hint. The .mp3 one passes that check and then
        // asks for login, and then for VIP.
        ask("$url.txt")
        assertEquals("请输入正确的地址！", hint())
        ask(url)
        assertEquals(LoginActivity::class.java.name, shadowOf(online).nextStartedActivity.component!!.className)
        login()
        ask(url)
        assertTrue(dialog() is MediaVipDialog)
        assertNull(shadowOf(online).nextStartedActivity)

        KvStore.put("USER_STATES", "USER_STATES_VIP") // the test's own VIP member
        ask(url)
        assertTrue(until(5000) { online.isFinishing })
        val list = next(online, TextListActivity::class.java)
        assertTrue(until(5000) { list.binding.viewRecyclerView.findViewHolderForAdapterPosition(0) != null })
        val item = row(list, 0)
        item.performClick(); idle(1000)
        assertEquals("转换中...请您耐心等待~", hint())
        gate.countDown()
        assertTrue(until(10000) { item.performClick(); idle(500); hint() == "转换失败... 长按可删除订单~" })
        assertEquals("转换失败", row(list, 0).findViewById<TextView>(R.id.tvStatus).text)
        host.stop(0)

        // the server gone: a failed delete, query or load is told and leaves no spinner
        server.stop()
        // Dismisses the failure hint and clears the record, so the dialog counts below see only
        // what the failing requests show.
        dialog().dismiss()
        ShadowDialog.reset()
        row(list, 0).performLongClick()
        tap(R.id.viewConfirm)
        assertTrue(until(5000) { hint()?.startsWith("删除失败~") == true })
        // Exactly one dialog is showing, the hint, so the confirm dialog and any loading dialog
        // have closed after the failure.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        assertEquals(1, tasks(list).size)
        row(list, 0).performClick()
        assertTrue(until(5000) { hint()?.startsWith("查询失败~") == true })
        ShadowDialog.reset()
        start(TextListActivity::class.java)
        assertTrue(until(5000) { hint()?.startsWith("加载失败~") == true })
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    private fun tasks(list: TextListActivity) = (list.binding.viewRecyclerView.adapter as TextListQuickAdapter).data

    private fun <T : android.app.Activity> open(cls: Class<T>, media: MediaInfo): T =
        start(cls, Intent().putExtras(bundleOf("INTENT_TAG" to media)))

    /** Sends [media] from its screen and answers the task list the screen opened. */
    private fun <T : android.app.Activity> upload(cls: Class<T>, media: MediaInfo, before: (T) -> Unit): TextListActivity {
        val screen = open(cls, media)
        before(screen)
        click(screen, R.id.btSure)
        assertTrue(until(30000) { screen.isFinishing })
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TextListActivity::class.java.name, next.component!!.className)
        val list = start(TextListActivity::class.java, next)
        assertTrue(until(5000) { list.binding.viewRecyclerView.findViewHolderForAdapterPosition(0) != null })
        return list
    }

    private fun media(file: File, ms: Long) = MediaInfo().apply {
        path = file.path; displayName = file.name; duration = ms
        // Registers the path with ShadowMediaPlayer as lasting ms with no preparation delay, so a
        // MediaPlayer on that path reports the MediaInfo's duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(ms.toInt(), 0))
    }
}
