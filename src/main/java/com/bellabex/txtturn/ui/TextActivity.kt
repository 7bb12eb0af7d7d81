/*
 * Shows a finished conversion result that arrives through intent extras (BEAN, PATH, NAME). The
 * result text goes into an editable field. The user can play the audio file at PATH, export the
 * field's text as a .txt or .doc file and share it through a FileProvider chooser, or copy the
 * text to the clipboard. One AudioPlayer, fetched in initViews, is shared by every handler. The
 * play icon is switched by hand to follow its state, and the player is released in onDestroy.
 */
package com.bellabex.txtturn.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.QueryBean_oss
import com.bellabex.txtturn.databinding.ActivityTextBinding
import com.bellabex.txtturn.ui.view.HintDialog
import app.storage.FileStorage
import common.AudioPlayer
import java.io.File
import java.io.FileOutputStream

class TextActivity : BaseActivityKt<ActivityTextBinding>() {
    /**
     * Filled from the serializable "BEAN" extra in initData. The cast fails if the extra is
     * missing.
     */
    private var queryBean: QueryBean_oss? = null
    private var player: AudioPlayer? = null
    private val hintDialog: HintDialog by lazy { HintDialog(this) }
    /**
     * The audio file path that onPlayClick hands to the player.
     */
    private var path: String? = ""
    private var name: String? = ""

    override fun initData() {
        queryBean =
            intent.getSerializableExtra("BEAN") as QueryBean_oss
        path = intent.getStringExtra("PATH")
        name = intent.getStringExtra("NAME")

        var result = ""
        // Joins every result string of the first task with no separator, so ["ab", "cd"] shows as
        // "abcd".
        for (s in queryBean?.tasks_info?.get(0)?.task_result?.result as List<String>) {
            result += s
        }
        binding.inputText.setText(result)
    }

    override fun initViews() {
        setupToolbar(binding.toolbar, "转换结果")
        // The handlers below use player!!, so they depend on this assignment having already run.
        player = AudioPlayer.getInstance()
        player!!.setOnCompletionListener { mediaPlayer -> this.onPlayComplete(mediaPlayer) }
    }

    override fun initListeners() {
        binding.viewPlay.setOnClickListener { view -> this.onPlayClick(view) }
        binding.viewTxt.setOnClickListener { view -> this.onTxtClick(view) }
        binding.viewWorld.setOnClickListener { view -> this.onWordClick(view) }
        binding.viewCopy.setOnClickListener { view -> this.onCopyClick(view) }
    }

    private fun onPlayClick(view: View?) {
        // Failures from the player, such as a missing file, land in the catch and show a hint. The
        // icon is left unchanged, because the exception is thrown before setImageDrawable runs.
        try {
            if (player!!.isPlayingAudio()) {
                // When playing, the tap stops playback and shows text_stop. Otherwise it starts
                // playback and shows text_play, so the icon reflects the current state rather than
                // the next action.
                player!!.stopAudio()
                binding.imPlay.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.text_stop
                    )
                )
            } else {
                player!!.playAudio(path)
                binding.imPlay.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.text_play
                    )
                )
            }
        } catch (e: Exception) {
            hintDialog.showMessage("文件不存在！")
        }
    }

    private fun onPlayComplete(mediaPlayer: MediaPlayer?) {
        // Natural completion goes through the same reset as a manual stop, so the icon returns to
        // text_stop.
        player!!.stopAudio()
        binding.imPlay.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.mipmap.text_stop
            )
        )
    }

    private fun onTxtClick(view: View?) {
        // Playback stops before the export so the player and the icon stay in sync while the share
        // sheet is open.
        if (player!!.isPlayingAudio()) {
            player!!.stopAudio()
            binding.imPlay.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.text_stop
                )
            )
        }
        saveAndShare(binding.inputText.getText().toString(), ".txt")
    }

    private fun onWordClick(view: View?) {
        if (player!!.isPlayingAudio()) {
            player!!.stopAudio()
            binding.imPlay.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.text_stop
                )
            )
        }
        // The .doc export writes the same UTF-8 plain text as the .txt export. Only the file
        // suffix differs.
        saveAndShare(binding.inputText.getText().toString(), ".doc")
    }

    private fun onCopyClick(view: View?) {
        copyText()
    }

    private fun saveAndShare(content: String, suffix: String?) {
        val path = FileStorage.buildOutputPath(this, suffix, "")
        try {
            val f = File(path)
            // Parent folders and the file are created only when the file is missing. If it already
            // exists, FileOutputStream truncates and overwrites it.
            if (!f.exists()) {
                File(f.parent).mkdirs()
                f.createNewFile()
            }
            // use closes the stream on a failed write too.
            FileOutputStream(f).use { fos -> fos.write(content.toByteArray(charset("UTF-8"))) }
            shareFile(path)
        } catch (e: Exception) {
            // Any failure is only printed, so no share sheet appears and the user gets no message.
            e.printStackTrace()
        }
    }

    private fun shareFile(path: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The authority is the package name plus ".fileprovider". It must match the provider
        // declared for this app, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            getApplicationContext(),
            getApplicationContext().getPackageName() + ".fileprovider",
            File(path)
        )

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // The broad MIME type lets any share target accept the file, whichever suffix it has.
        shareIntent.setType("*/*")
        startActivity(Intent.createChooser(shareIntent, "分享到"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player's resources when the screen is destroyed.
        if (player != null) {
            player!!.releaseAudio()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun copyText() {
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is trimmed, unlike the exported text, which keeps its surrounding
        // whitespace.
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                "Label",
                binding.inputText.getText().toString().trim()
            )
        )
        this.hintDialog.showMessage("成功复制到剪切板!")
    }
}
