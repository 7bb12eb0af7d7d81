/*
 * Loads the audio list from AudioRepository and shows it in a RecyclerView. The user can preview a
 * row with the shared AudioPlayer, filter rows by name, or tap a row to pass it on to the screen
 * picked by the INTENT_TAG extra. playingIndex marks the one row whose isPlay flag is set. Every
 * start or stop path clears the old row's flag, redraws that row and resets the index to -1, which
 * keeps the list and the player in step. intentTag and player are set in initPlayer and adapter is
 * set in initRecyclerView, and later callbacks dereference them with !!.
 */
package com.bellabex.txtturn.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import common.AudioPlayer
import app.media.AudioRepository
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ActivityAudioListBinding
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.adapter.AudioAdapter
import com.bellabex.txtturn.ui.view.HintDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioListActivity : BaseActivityKt<ActivityAudioListBinding>() {

    /**
     * Assigned in initPlayer, stopped and released in onDestroy.
     */
    private var player: AudioPlayer? = null//播放器

    private var adapter: AudioAdapter? = null

    private lateinit var intentTag: String

    private val hintDialog by lazy { HintDialog(this) }//提示弹框

    /**
     * Holds the full query result; search builds filtered lists from it, and an empty query puts
     * it back.
     */
    private var mediaList: ArrayList<MediaInfo> = ArrayList()//音频文件列表

    /**
     * Positions refer to the adapter's current list, so search calls stopPlaying before replacing
     * that list.
     */
    private var playingIndex = -1//正在播放的索引

    //音频播放完毕后触发 释放播放动画、重置索引
    override fun initPlayer() {
        // toString turns a missing extra into the text "null", which matches no branch in
        // openSelected, so a row tap then only stops playback.
        intentTag = intent.getStringExtra("INTENT_TAG").toString()
        player = AudioPlayer.getInstance()
        player!!.setOnCompletionListener {
            //切换到主线程 播放完毕后 更新播放动画 重置播放索引
            binding.viewRecyclerView.post {
                // The guard skips the reset when a stop path has already cleared the index before
                // completion arrives.
                if (playingIndex > -1) {
                    adapter!!.getItem(playingIndex).isPlay = false
                    adapter!!.notifyItemChanged(playingIndex)
                    playingIndex = -1
                }
            }

        }
    }

    override fun initViews() {
        setupToolbar(
            binding.viewToolbar,
            "音频选择"
        )
        initRecyclerView()

        // The query and setList both run on the main thread inside a launch tied to the activity's
        // lifecycle.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                mediaList = AudioRepository.queryAudio(
                    this@AudioListActivity
                )
                adapter!!.setList(mediaList)
            }
        }
    }

    private fun initRecyclerView() {

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.viewRecyclerView.layoutManager = linearLayoutManager
        (binding.viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        adapter = AudioAdapter(this)
        binding.viewRecyclerView.adapter = adapter
        // Registering these child ids sends taps on those views to the child listener instead of
        // the row listener.
        adapter!!.addChildClickViewIds(
            R.id.avi,
            R.id.im_play
        )
        // The row is handed on first and the preview is stopped afterwards; for the add case the
        // activity is also finishing.
        adapter!!.setOnItemClickListener { _, _, position ->
            openSelected(adapter!!.data[position])
            stopPlaying()
        }
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.avi -> {
                    (adapter.data[playingIndex] as MediaInfo).isPlay = false
                    adapter.notifyItemChanged(playingIndex)
                    playingIndex = -1
                    player!!.stopAudio()
                }
                R.id.im_play -> {
                    // The previous row is cleared before the new one is marked, so only one row
                    // shows as playing. For example, if row 2 plays and play is tapped on row 5,
                    // row 2 is cleared, row 5 is marked, the index becomes 5 and row 5's path is
                    // played.
                    if (playingIndex != -1) {
                        (adapter.data[playingIndex] as MediaInfo).isPlay = false
                        adapter.notifyItemChanged(playingIndex)
                    }
                    (adapter.data[position] as MediaInfo).isPlay = true
                    playingIndex = position
                    adapter.notifyItemChanged(position)


                    player!!.playAudio((adapter.data[playingIndex] as MediaInfo).path)
                }
            }
        }
        // Shown whenever the list is empty, both when no audio was found and when a search matches
        // nothing.
        adapter!!.setEmptyView(R.layout.empty_view)
    }

    /**
     * Used by row taps, search and onDestroy; it does nothing while the index is -1, so repeated
     * calls are harmless.
     */
    private fun stopPlaying() {
        if (playingIndex != -1) {
            adapter!!.data[playingIndex].isPlay = false
            adapter!!.notifyItemChanged(playingIndex)
            playingIndex = -1
            player!!.stopAudio()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPlaying()
        // The player is released only after stopPlaying has stopped any preview.
        player!!.releaseAudio()
        // 当audio相关activity销毁时，释放播放器资源
    }

    private fun openSelected(mediaInfo: MediaInfo) {
        // The add tag posts the item as a sticky event on the INTENT_AUDIO channel and closes. The
        // cut and to-text tags send the whole MediaInfo. The format tag sends only the path plus
        // INTENT_FORMAT false. Any other tag does nothing.
        when (intentTag) {
            "INTENT_AUDIO_ADD" -> {
                LiveDataBus.with("INTENT_AUDIO")
                    .postSticky(mediaInfo)
                finish()
            }

            "INTENT_AUDIO_CUT" -> {
                val intent = Intent(this, AudioCutActivity::class.java)
                intent.putExtras(bundleOf(
                    "INTENT_TAG" to mediaInfo
                ))
                startActivity(intent)
            }
            "INTENT_AUDIO_TO_TEXT" -> {
                val intent = Intent(this, AudioToTextActivity::class.java)
                intent.putExtras(bundleOf(
                    "INTENT_TAG" to mediaInfo
                ))
                startActivity(intent)
            }
            "INTENT_AUDIO_FORMAT" -> {
                val intent = Intent(this, AudioFormatActivity::class.java)
                intent.putExtras(bundleOf(
                    "INTENT_TAG" to mediaInfo.path,
                    "INTENT_FORMAT" to false
                ))
                startActivity(intent)
            }
            else -> {

            }
        }
    }

    override fun initListeners() = binding.run {
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                //额外的开销，搜索时停止播放动画
                stopPlaying()
                //使用for简单粗暴的搜索数据
                if (charSequence.isEmpty()) {
                    adapter!!.setList(mediaList)
                } else {
                    val searchList = mutableListOf<MediaInfo>()
                    mediaList.forEach {
                        // The match is a case-sensitive substring test, so "rec" matches "record1"
                        // but not "Record1".
                        if (it.displayName.contains(charSequence.toString())) {
                            searchList.add(it)
                        }
                        viewRecyclerView.post { adapter!!.setList(searchList) }
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
