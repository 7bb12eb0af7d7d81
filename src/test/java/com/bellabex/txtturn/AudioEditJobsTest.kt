/*
 * Drives the audio cut, mix and merge screens end to end under Robolectric, with HostScanner in
 * place of the media scanner and every input made by ffmpeg as a real tone. A test installs its
 * files into HostMedia, opens a picker list with an INTENT_TAG, picks rows, and then starts the
 * screen that the list launched, reusing that same intent. runs saves a screen after setting it
 * up. It checks, through seconds, that the AudioPlayActivity opened by the save gets a file whose
 * ffprobe duration is the expected length. KvStore usage counts carry from one save to the next
 * within a test, so the order of the saves matters.
 */
package com.bellabex.txtturn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.KvStore
import com.bellabex.txtturn.ui.*
import com.bellabex.txtturn.ui.view.ShowVipDialog
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Jobs 6 (cut) and 8 (mix, merge) through the real screens on files made with ffmpeg. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostScanner::class])
class AudioEditJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * hostStorage runs before every test, ahead of any file the test makes.
     */
    @Before
    fun host() = hostStorage()

    /**
     * The tag goes in the INTENT_TAG extra, the same key these screens use for both a job tag and
     * a file path.
     */
    private fun <A : Activity> pick(tag: String, screen: Class<A>) =
        start(screen, Intent(app, screen).putExtra("INTENT_TAG", tag))
    /**
     * Clicks each row's select icon in turn and idles 100 ms after each click so the count can
     * update. The same row may be given more than once, and each click counts as a pick, which the
     * selection test relies on.
     */
    private fun select(a: Activity, vararg rows: Int) = rows.forEach { row(a, it).findViewById<View>(R.id.im_select).performClick(); idle(100) }
    /**
     * Consumes the screen that the save started, requires it to be the player, and probes the file
     * path in its INTENT_TAG for its duration.
     */
    private fun seconds(a: Activity): Double {
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        val next = shadowOf(a).nextStartedActivity
        assertEquals(AudioPlayActivity::class.java.name, next.component!!.className)
        return seconds(next.getStringExtra("INTENT_TAG")!!)
    }
    /**
     * install replaces HostMedia's file lists, so the list shows only these files; the 300 ms idle
     * lets it load.
     */
    private fun listed(tag: String, vararg files: File): Activity {
        HostMedia.install(*files)
        return pick(tag, MultipleAudioListActivity::class.java).also { idle(300) }
    }
    /** Runs [screen] on [intent] after [set], checking the result lasts [expected] seconds. */
    private fun <A : Activity> runs(screen: Class<A>, intent: Intent, expected: Double, set: (A) -> Unit) {
        // Each call starts a fresh screen from the same intent, so settings from an earlier run
        // never carry over; set runs before the save click.
        val a = start(screen, intent)
        set(a)
        click(a, R.id.viewSave)
        assertEquals(expected, seconds(a), 0.1)
    }

    @Test
    fun cutKeepsOrDropsTheSpanAtItsSpeedThenStopsAtTheLimit() {
        // Zeroes the cut counter so that the two saves below are the first two counted.
        KvStore.put(AudioCutActivity.USAGE_KEY, 0)
        HostMedia.install(makeMedia(File(made, "ten.mp3"), 10))
        val list = pick("INTENT_AUDIO_CUT", AudioListActivity::class.java)
        idle(300)
        // Under INTENT_AUDIO_CUT a row click starts the cut screen rather than returning the pick;
        // its intent is kept and reused for all three cut screens.
        row(list, 0).performClick()
        val intent = shadowOf(list).nextStartedActivity
        val cut = start(AudioCutActivity::class.java, intent)
        // Waits for viewImg to get a drawable before touching the seek bar.
        waitUntil { cut.findViewById<ImageView>(R.id.viewImg).drawable != null }
        val bar = cut.findViewById<SeekBar>(R.id.viewPlaySeek)
        // Progress is in milliseconds: 2000 sets the start at 2 s and 5000 the end at 5 s, as the
        // labels confirm.
        bar.progress = 2000
        click(cut, R.id.change_start_time)
        bar.progress = 5000
        click(cut, R.id.change_end_time)
        // Start +0.1 s, then end +0.1 s and −0.1 s, give 2.1 and 5.0 on the labels, so each step
        // is 0.1 s.
        click(cut, R.id.im_start_add)
        click(cut, R.id.im_end_add)
        click(cut, R.id.im_end_reduce)
        assertEquals(listOf("00:02.1", "00:05.0"), listOf(text(cut, R.id.tv_start_time), text(cut, R.id.tv_end_time)))
        // Brings the start back to 2.0, leaving a kept span of 2 to 5 s.
        click(cut, R.id.im_start_reduce)
        // One step each of fade-in and fade-out; only the fade-in label is checked.
        click(cut, R.id.danRuAdd)
        click(cut, R.id.danChuAdd)
        assertEquals("1秒", text(cut, R.id.viewDanRu))
        click(cut, R.id.viewSave)
        // Keeping 2.0 to 5.0 s of the 10 s tone gives 5.0 − 2.0 = 3.0 s, so the fades leave the
        // length unchanged.
        assertEquals(3.0, seconds(cut), 0.1)

        // Dropping 2-5 s at double speed leaves 7 s played in 3.5 s.
        runs(AudioCutActivity::class.java, intent, 3.5) {
            it.findViewById<SeekBar>(R.id.viewPlaySeek).progress = 2000
            click(it, R.id.change_start_time)
            it.findViewById<SeekBar>(R.id.viewPlaySeek).progress = 5000
            click(it, R.id.change_end_time)
            click(it, R.id.viewElse)
            // The test relies only on the label 2.0倍 that progress 15 produces, not on how
            // progress maps to speed.
            it.findViewById<SeekBar>(R.id.sb_voice_step).progress = 15
            assertEquals("2.0倍", text(it, R.id.tv_voice_step))
        }
        // Both saves were counted, so the third screen's save must open ShowVipDialog and start
        // nothing.
        assertEquals(2, KvStore.getInt(AudioCutActivity.USAGE_KEY, 0))
        val third = start(AudioCutActivity::class.java, intent)
        click(third, R.id.viewSave)
        assertTrue(dialog() is ShowVipDialog)
        assertNull(shadowOf(third).nextStartedActivity)
    }

    @Test
    fun mixFollowsTheLengthRuleWithTheFirstSpanInMsAndTheSecondInSeconds() {
        val a = listed("INTENT_AUDIO_MIX", makeMedia(File(made, "two.wav"), 2), makeMedia(File(made, "five.wav"), 5))
        // sortedBy on a Boolean puts false first, so the row named two.wav leads whatever order
        // the list shows. The 2 s file is picked first and the 5 s file second.
        val order = (0..1).sortedBy { row(a, it).findViewById<TextView>(R.id.tvName).text.toString() != "two.wav" }
        select(a, *order.toIntArray())
        click(a, R.id.btSure)
        val intent = shadowOf(a).nextStartedActivity
        // Longest: the 5 s second file leads and the 2 s first file loops under it.
        runs(MixAudioActivity::class.java, intent, 5.0) { click(it, R.id.viewRadioLong) }
        // Shortest, with the second file limited to 1 to 2 s, gives a 1 s span and so a 1.0 s
        // result.
        runs(MixAudioActivity::class.java, intent, 1.0) {
            click(it, R.id.viewRadioShort)
            it.findViewById<EditText>(R.id.viewSecondTimeStart).setText("1")
            it.findViewById<EditText>(R.id.viewSecondTimeEnd).setText("2")
        }
        // No radio is clicked here: the 2 s first file starting at 0.5 leaves 2 − 0.5 = 1.5 s, the
        // expected length.
        runs(MixAudioActivity::class.java, intent, 1.5) {
            it.findViewById<EditText>(R.id.viewFirstTimeStart).setText("0.5")
        }
    }

    @Test
    fun mergeJoinsInOrderPlainlyWithCrossfadeOrWithAGap() {
        val a = listed("INTENT_AUDIO_MERGE", makeMedia(File(made, "m2.wav"), 2), makeMedia(File(made, "m3.mp3"), 3))
        select(a, 0, 1)
        click(a, R.id.btSure)
        val intent = shadowOf(a).nextStartedActivity
        // A plain join gives 2 + 3 = 5 s.
        runs(MergeAudioActivity::class.java, intent, 5.0) {}
        // A 1 s crossfade overlaps the two files: 2 + 3 − 1 = 4 s.
        runs(MergeAudioActivity::class.java, intent, 4.0) {
            click(it, R.id.viewWen)
            it.findViewById<EditText>(R.id.viewTime).setText("1")
        }
        // A 2 s silent gap between them gives 2 + 3 + 2 = 7 s.
        runs(MergeAudioActivity::class.java, intent, 7.0) {
            click(it, R.id.viewKong)
            it.findViewById<EditText>(R.id.viewTimeWrite).setText("2")
        }
    }

    @Test
    fun selectionStopsAtTwoForMixAndTenForMergeAndTheSheetRemovesPicks() {
        // There is only one file, but picks count clicks, so this one row is enough to reach both
        // limits.
        val mix = listed("INTENT_AUDIO_MIX", makeMedia(File(made, "x.wav"), 1))
        select(mix, 0)
        click(mix, R.id.btSure)
        assertEquals("请选择两个音频进行混合~~", msg())
        // Two more clicks: the second pick brings the count to 2 and the third is refused, so
        // tvNumber stays at 2.
        select(mix, 0, 0)
        assertEquals("音频混合最多选择2个~~", msg())
        assertEquals("2", (mix as MultipleAudioListActivity).binding.tvNumber.text.toString())

        val merge = listed("INTENT_AUDIO_MERGE", makeMedia(File(made, "x.wav"), 1)) as MultipleAudioListActivity
        select(merge, 0)
        click(merge, R.id.btSure)
        assertEquals("请选择2到10个音频进行拼接~~", msg())
        // Eleven picks in all: the eleventh is refused, leaving 10 both in the bar and on the row.
        repeat(10) { select(merge, 0) }
        assertEquals("音频拼接最多选择10个~~", msg())
        assertEquals("10", merge.binding.tvNumber.text.toString())
        assertEquals("10", row(merge, 0).findViewById<TextView>(R.id.tvSelectNumber).text.toString())

        // tv_look opens the sheet of picks. Each im_close on position 0 removes one pick, and both
        // counts follow.
        click(merge, R.id.tv_look)
        idle(300)
        val sheet = dialog().findViewById<RecyclerView>(R.id.recyclerview)
        repeat(9) {
            sheet.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.im_close).performClick()
            idle(100)
        }
        assertEquals("1", merge.binding.tvNumber.text.toString())
        assertEquals("1", row(merge, 0).findViewById<TextView>(R.id.tvSelectNumber).text.toString())
        // Removing the last pick hides the look bar and the row's number.
        sheet.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.im_close).performClick()
        idle(100)
        assertEquals(View.GONE, merge.binding.viewLook.visibility)
        assertEquals(View.GONE, row(merge, 0).findViewById<View>(R.id.tvSelectNumber).visibility)
    }
}
