/*
 * Plays one audio file whose path arrives in the launching intent, and offers play/pause, seeking,
 * sharing, renaming and deleting for that file. startPlayback creates and prepares a single
 * MediaPlayer, sizes the seek bar to the track length, and starts a coroutine that mirrors the
 * playback position into the views. The paused flag is shared between that coroutine and the
 * pause/resume helpers, so the position stops updating while playback is paused. Delete and rename
 * go through dialogs whose listeners act on the activity's filePath and post a list-refresh event
 * on LiveDataBus.
 */
package com.bellabex.txtturn.ui

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import utils.FileUtils
import app.common.MediaScanner
import app.common.TimeFormat
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.databinding.ActivityAudioPlayBinding
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.view.ConfirmDialog
import com.bellabex.txtturn.ui.view.HintDialog
import com.bellabex.txtturn.ui.view.ReNameDialog
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.storage.FileStorage

class AudioPlayActivity : BaseActivityKt<ActivityAudioPlayBinding>() {

    /**
     * Stays null until startPlayback succeeds, and is set back to null after release in onDestroy;
     * the ?. calls then do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Every file action reads this path; a successful rename replaces it.
     */
    private var filePath: String = ""
    /**
     * Only pausePlayback sets this and only resumePlayback clears it, so the first start leaves it
     * false.
     */
    private var paused = false
    private var shareUri: Uri? = null
    /**
     * Created on first use, which happens only in the rename result.
     */
    private val hintDialog by lazy { HintDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        setupToolbar(binding.viewToolbar,"音频播放")
        binding.lottieAnimationView.setAnimation("music.json")
        binding.lottieAnimationView.loop(true)
        // Depends on filePath having been filled in by readIntentData.
        startPlayback()
    }

    override fun readIntentData() {
        filePath = intent.getStringExtra("INTENT_TAG").toString()
    }

    //开始播放
    private fun startPlayback() {
        // Any failure in setDataSource or prepare lands in the catch, leaving a MediaPlayer
        // without a started track.
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setDataSource(filePath)
                mediaPlayer?.prepare()
                binding.seekBar.progress = mediaPlayer?.currentPosition!!
                // Progress and max are both in milliseconds, so a 3-minute track gives a max of
                // 180000 and dragging to halfway later calls seekTo(90000).
                binding.seekBar.max = mediaPlayer?.duration!!
                binding.totalTime.text = TimeFormat.formatDuration(mediaPlayer!!.duration.toLong())
                binding.lottieAnimationView.playAnimation()
                startProgressUpdates()
                mediaPlayer?.start()
            } else if(mediaPlayer?.isPlaying == false) {
                mediaPlayer?.start()
                binding.lottieAnimationView.playAnimation()
            }
            // Runs on both branches, so the completion handler is attached again on every call.
            mediaPlayer?.setOnCompletionListener { onPlaybackCompleted(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //播放进度更新
    private fun startProgressUpdates() {
        lifecycleScope.launch {
            // Every 500 ms it copies the current position into the label and seek bar; the loop
            // stops when lifecycleScope is cancelled as the activity is destroyed.
            while (true) {
                try {
                    if (mediaPlayer != null && !paused) {
                        val currentTime = mediaPlayer!!.currentPosition.toLong()
                        binding.audioTime.text = TimeFormat.formatDuration(currentTime)
                        binding.seekBar.progress = currentTime.toInt()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                delay(500)
            }
        }
    }

    //播放完成
    private fun onPlaybackCompleted(mediaPlayer: MediaPlayer) {
        binding.imPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.aplay_circle))
        // Rewinding before pausing means the next play tap starts the track from the beginning.
        this.mediaPlayer!!.seekTo(0)
        pausePlayback()
    }

    override fun initListeners() {
        binding.audioDelete.setOnClickListener {
            onDeleteClick(it)
        }

        binding.audioShare.setOnClickListener {
            onShareClick(it)
        }

        binding.audioRename.setOnClickListener {
            onRenameClick(it)
        }

        binding.imPlay.setOnClickListener {
            onPlayToggleClick(it)
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The thumb position is already in milliseconds, so it is passed to seekTo
                // unchanged; a drag also starts playback if the track was paused.
                mediaPlayer!!.seekTo(seekBar.progress)
                if(mediaPlayer?.isPlaying == false){
                    resumePlayback()
                }
            }
        })
    }

    //重命名
    private fun onRenameClick(view: View) {
        // Playback is paused before the rename dialog opens and is not resumed by the rename
        // result.
        pausePlayback()
        ReNameDialog(this,RenameListener(this)).show(FileUtils.getNameWithoutExtension(filePath))
    }

    //分享音频
    private fun onShareClick(view: View) {
        val share = Intent(Intent.ACTION_SEND)
        // The authority string has to match a FileProvider declared by the app for getUriForFile
        // to return a URI.
        shareUri = FileProvider.getUriForFile(this.applicationContext, "com.bellabex.txtturn.fileprovider",File(filePath))
        share.putExtra(Intent.EXTRA_STREAM, shareUri)
        share.type = "*/*"
        startActivity(Intent.createChooser(share, "分享到"))
    }

    //播放/暂停
    private fun onPlayToggleClick(view: View) {
        if(mediaPlayer?.isPlaying == true){
            pausePlayback()
        }else{
            resumePlayback()
        }
    }

    //删除文件
    private fun onDeleteClick(view: View) {
        ConfirmDialog(this, ConfirmDeleteListener(this)).showDialog("提示", "删除后不可再操作！","确定")
    }

    //播放继续
    private fun resumePlayback() {
        paused = false
        mediaPlayer?.start()
        binding.imPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.apaly_stop))
        binding.lottieAnimationView.playAnimation()
    }

    //暂停播放
    private fun pausePlayback() {
        paused = true
        mediaPlayer?.pause()
        binding.imPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.aplay_circle))
        binding.lottieAnimationView.pauseAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.apply {
            stop()
            reset()
            release()
        }
        mediaPlayer = null
    }


    /**
     * A nested class, not an inner one, so the activity is passed in explicitly, and this class
     * still reaches its private filePath.
     */
    class ConfirmDeleteListener(private val activity: AudioPlayActivity): ConfirmDialog.OnDialogClickListener{
        override fun onConfirmed(data: Any?) {
            FileUtils.deleteFile(activity.filePath)
            FileUtils.notifyMediaStore(activity,activity.filePath)
            LiveDataBus.with("REFRESH_AUDIO_LIST").post("REFRESH_AUDIO_LIST")
            activity.finish()
        }

        override fun onCancelled(data: Any?) {

        }
    }

    class RenameListener(private val activity: AudioPlayActivity) : ReNameDialog.Listener {
        override fun onRename(reName: String) {
            // Keeps the current extension by putting a dot before it and passing it with the new
            // base name to buildOutputPath.
            val newFileName = FileStorage.buildOutputPath(activity,"."+FileUtils.getFileExtension(activity.filePath),reName)
            // A failed move keeps the file where it is, under its old name.
            if (!FileUtils.renameFile(activity.filePath,newFileName)) {
                activity.hintDialog.showMessage("重命名失败！")
                return
            }
            // Cleans up the old path and reports it to the media store as gone before filePath
            // moves to the new name.
            FileUtils.deleteFile(activity.filePath)
            FileUtils.notifyMediaStore(activity,activity.filePath)
            // After this, share, delete and a later rename use the new file, while the MediaPlayer
            // keeps its original data source.
            activity.filePath = newFileName
            MediaScanner(activity, newFileName, RenameDoneListener())
            activity.hintDialog.showMessage("重命名成功！")
            LiveDataBus.with("REFRESH_AUDIO_LIST").post("REFRESH_AUDIO_LIST")
        }
    }

    /**
     * Passed to MediaScanner only to satisfy the callback, since it does nothing on completion.
     */
    class RenameDoneListener : MediaScanner.ScanCallback {
        override fun onComplete() {

        }
    }

}
