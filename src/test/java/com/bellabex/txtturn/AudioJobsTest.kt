/*
 * Tests the single-file audio jobs: the picker list, format conversion, audio extraction from
 * video, the player and the works list. They run on files made by makeMedia, some of them written
 * under works. A test opens a screen with extras built by bundleOf, drives it through its views,
 * and then reads the next started activity; result takes its INTENT_TAG as the output path, which
 * ffprobe checks. Rows are found by display name in the adapter's MediaInfo data, because
 * HostMedia's provider orders files by modification time, not by name. KvStore counters such as
 * TIMES_AUDIO_FORMAT are set directly to reach the limits and read back to check counting.
 */
package com.bellabex.txtturn

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.common.KvStore
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.*
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.ShowVipDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Jobs 5, 7, 9, 12 and 13 on files made with ffmpeg. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostScanner::class])
class AudioJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() = hostStorage()

    /**
     * bundleOf takes values of mixed types, so one helper passes both string paths and the Boolean
     * INTENT_FORMAT.
     */
    private fun <A : Activity> open(screen: Class<A>, vararg extras: Pair<String, Any?>): A =
        start(screen, Intent(app, screen).putExtras(bundleOf(*extras)))

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.viewRecyclerView)
    /**
     * Names come from the adapter's data, so the search filter shows up here as soon as the
     * adapter's list changes.
     */
    private fun names(a: Activity) = (list(a).adapter as BaseQuickAdapter<*, *>).data.map { (it as MediaInfo).displayName }
    private fun row(a: Activity, name: String) = row(a, names(a).indexOf(name))
    /**
     * Consumes the started activity and answers its INTENT_TAG, which is the output file's path.
     */
    private fun result(a: Activity): String {
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        return shadowOf(a).nextStartedActivity.getStringExtra("INTENT_TAG")!!
    }

    @Test
    fun audioListFiltersPlaysOneRowAtATimeAndHandsThePickToEachScreen() {
        HostMedia.install(makeMedia(File(made, "alpha.mp3")), makeMedia(File(made, "beta.wav")))
        val a = open(AudioListActivity::class.java, "INTENT_TAG" to "INTENT_AUDIO_ADD")
        idle(300)
        assertEquals(setOf("alpha.mp3", "beta.wav"), names(a).toSet())
        // Searching "bet" leaves only beta.wav; clearing the search restores both rows before the
        // play checks.
        a.findViewById<EditText>(R.id.et_search).setText("bet")
        idle(300)
        assertEquals(listOf("beta.wav"), names(a))
        a.findViewById<EditText>(R.id.et_search).setText("")
        idle(300)
        // Playing beta after alpha must stop alpha, so only the playing row shows its avi view.
        row(a, "alpha.mp3").findViewById<View>(R.id.im_play).performClick()
        row(a, "beta.wav").findViewById<View>(R.id.im_play).performClick()
        idle(300)
        assertEquals(View.GONE, row(a, "alpha.mp3").findViewById<View>(R.id.avi).visibility)
        assertEquals(View.VISIBLE, row(a, "beta.wav").findViewById<View>(R.id.avi).visibility)
        // Under INTENT_AUDIO_ADD the pick goes back through the LiveDataBus channel INTENT_AUDIO
        // and the list finishes instead of starting a screen.
        row(a, "beta.wav").performClick()
        assertEquals(File(made, "beta.wav").path, LiveDataBus.with<MediaInfo>("INTENT_AUDIO").value!!.path)
        assertTrue(a.isFinishing)

        // The other tags open their job screen with the picked file. Some screens receive a
        // MediaInfo and others the path string, so the check accepts either.
        for ((tag, screen) in listOf("INTENT_AUDIO_CUT" to AudioCutActivity::class.java,
            "INTENT_AUDIO_TO_TEXT" to AudioToTextActivity::class.java, "INTENT_AUDIO_FORMAT" to AudioFormatActivity::class.java)) {
            val b = open(AudioListActivity::class.java, "INTENT_TAG" to tag)
            idle(300)
            row(b, "alpha.mp3").performClick()
            val started = shadowOf(b).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            val extra = started.extras!!.get("INTENT_TAG")
            assertEquals(File(made, "alpha.mp3").path, if (extra is MediaInfo) extra.path else extra)
        }
    }

    @Test
    fun formatConvertsAtTheChosenRateToTheChosenFormatAndOpensThePlayer() {
        val src = makeMedia(File(made, "src.mp3"))
        val a = open(AudioFormatActivity::class.java, "INTENT_TAG" to src.path, "INTENT_FORMAT" to false)
        // The bit rate label is ffprobe's bit_rate in whole kb/s by integer division, for example
        // 64000 becomes "64"; the default sampling rate is 44100.
        assertEquals("${probe(src.path).getValue("bit_rate").toInt() / 1000}", text(a, R.id.viewTextBitRate))
        assertEquals("44100", text(a, R.id.viewTextSamplingRate))
        click(a, R.id.viewTextSamplingRate)
        idle(300)
        (dialog().window!!.decorView.withText("22050")!!.parent as View).performClick()
        click(a, R.id.Format_flac)
        assertEquals("flac", text(a, R.id.audioFormat))
        click(a, R.id.btSave)
        val out = result(a)
        assertEquals(works, File(out).parentFile)
        // the mono tone comes out in stereo
        assertEquals(listOf("flac", "22050", "2"), probe(out).let { listOf(it["format_name"], it["sample_rate"], it["channels"]) })
        assertTrue(a.isFinishing)
        // One successful save counts once.
        assertEquals(1, KvStore.getInt("TIMES_AUDIO_FORMAT", 0))
    }

    @Test
    fun formatRefusesMp3Above48kStopsAtTheLimitAndReportsAFailedCommand() {
        // A 96000 Hz WAV, above what mp3 takes.
        val a = open(AudioFormatActivity::class.java, "INTENT_TAG" to makeMedia(File(made, "hi.wav"), rate = 96000).path)
        click(a, R.id.Format_mp3)
        click(a, R.id.btSave)
        assertEquals("mp3格式最高支持48000！", msg())
        // With the counter at 2, saving in a format that is allowed (wav) meets the limit and
        // opens ShowVipDialog instead of converting.
        KvStore.put("TIMES_AUDIO_FORMAT", 2)
        click(a, R.id.Format_wav)
        click(a, R.id.btSave)
        assertTrue(dialog() is ShowVipDialog)

        KvStore.put("TIMES_AUDIO_FORMAT", 0)
        // A text file named .mp3 makes the conversion fail. The screen must show HintDialog with
        // the failure message, start nothing, and leave the counter at 0, so a failure is not
        // counted.
        val bad = File(made, "bad.mp3").apply { writeText("no audio") }
        val b = open(AudioFormatActivity::class.java, "INTENT_TAG" to bad.path)
        click(b, R.id.btSave)
        waitUntil { dialog() is HintDialog }
        assertEquals("操作失败,请稍后重试！", msg())
        assertNull(shadowOf(b).nextStartedActivity)
        assertEquals(0, KvStore.getInt("TIMES_AUDIO_FORMAT", 0))
    }

    @Test
    fun videoListOpensExtractionWhichWritesTheAudioInTheChosenFormat() {
        // makeMedia adds a picture stream to the mp4, and install puts it in HostMedia's video
        // list, which the video list screen queries.
        HostMedia.install(makeMedia(File(made, "clip.mp4"), 2))
        val list = open(VideoListActivity::class.java, "INTENT_TAG" to "INTENT_AUDIO_VIDEO")
        waitUntil { names(list).isNotEmpty() }
        row(list, "clip.mp4").performClick()
        val x = next(list, VideoExtractAudioActivity::class.java)
        // Asks for wav; the output comes out as wav at 44100, the rate of the tone.
        click(x, R.id.wav)
        click(x, R.id.tv_video_audio)
        val out = probe(result(x))
        assertEquals(listOf("wav", "44100"), listOf(out["format_name"], out["sample_rate"]))
        assertTrue(x.isFinishing)
    }

    @Test
    fun playerPlaysPausesSeeksRenamesKeepingTheExtensionAndShares() {
        // The song is placed in works, so the share URI below names it under the provider's music
        // path.
        val song = makeMedia(File(works, "song.mp3"), 6)
        val a = open(AudioPlayActivity::class.java, "INTENT_TAG" to song.path)
        // After 1.6 s the clock reads 00:01, so playback starts on open. After imPlay the clock
        // stays at 00:01 for 2 s, so that click pauses.
        idle(1600)
        assertEquals("00:01", text(a, R.id.audioTime))
        click(a, R.id.imPlay)
        idle(2000)
        assertEquals("00:01", text(a, R.id.audioTime))
        val bar = a.findViewById<SeekBar>(R.id.seekBar)
        // The test calls onStopTrackingTouch itself to trigger the seek it checks; 4000 ms then
        // shows as 00:04.
        bar.progress = 4000
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        idle(600)
        assertEquals("00:04", text(a, R.id.audioTime))

        // a name the folder cannot take keeps the file
        click(a, R.id.audioRename)
        dialog().findViewById<EditText>(R.id.input_text).setText("AC/DC")
        tap(R.id.viewConfirm)
        assertEquals("重命名失败！", hint())
        assertTrue(song.exists())
        click(a, R.id.audioRename)
        val name = dialog().findViewById<EditText>(R.id.input_text)
        // The rename box offers the name without its extension.
        assertEquals("song", name.text.toString())
        name.setText("tune")
        tap(R.id.viewConfirm)
        val renamed = works.listFiles()!!.single()
        // Only the prefix and the extension are checked, so the saved name may carry more than
        // "tune".
        assertTrue(renamed.name, renamed.name.startsWith("tune") && renamed.name.endsWith(".mp3"))
        click(a, R.id.audioShare)
        // Sharing starts a chooser. The wrapped intent's EXTRA_STREAM is a content URI for the
        // renamed file.
        val send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://com.bellabex.txtturn.fileprovider/music/${renamed.name}",
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test
    fun worksListsMusicTxtturnAndReloadsWhenThePlayerDeletesAFile() {
        makeMedia(File(works, "one.mp3"))
        makeMedia(File(works, "two.wav"))
        // A file that is not audio must stay out of the works list.
        File(works, "note.txt").writeText("not audio")
        val w = open(WorkActivity::class.java)
        waitUntil { names(w).isNotEmpty() }
        assertEquals(setOf("one.mp3", "two.wav"), names(w).toSet())
        row(w, "one.mp3").performClick()
        val player = next(w, AudioPlayActivity::class.java)
        // Deleting from the player and confirming removes the file and finishes the player, and
        // the works list reloads without the file.
        click(player, R.id.audioDelete)
        tap(R.id.viewConfirm)
        idle(300)
        assertFalse(File(works, "one.mp3").exists())
        assertTrue(player.isFinishing)
        waitUntil { names(w).size == 1 }
        assertEquals(listOf("two.wav"), names(w))
    }
}
