/*
 * Lists the device's audio from AudioRepository so the user can preview tracks and pick some for
 * mixing or merging, with the mode set by the INTENT_TAG extra. Preview uses the shared
 * AudioPlayer, and playingPosition is kept in step with each row's isPlay flag by the play, stop,
 * completion and stopPlayback paths. Picks pile up in selectedItems while each row's selectNumber
 * counts its picks, and BottomDialogCallback undoes them. Confirming sends selectedItems in a
 * bundle to MixAudioActivity (exactly 2) or MergeAudioActivity (2 to 10).
 */
package com.bellabex.txtturn.ui

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ActivityMultipleAudioListBinding
import com.bellabex.txtturn.ui.adapter.MultipleAudioAdapter
import com.bellabex.txtturn.ui.view.BottomDialog
import com.bellabex.txtturn.ui.view.HintDialog
import common.AudioPlayer
import app.media.AudioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 音频选择（支持混合与拼接）
 */
class MultipleAudioListActivity : BaseActivityKt<ActivityMultipleAudioListBinding>() {
    /**
     * -1 means nothing is playing; each stop path clears the row's isPlay flag and redraws it
     * before resetting this, so the index and the flag change together.
     */
    private var playingPosition: Int = -1 // 当前播放的位置
    private var loadedList: List<MediaInfo>? = null
    private var adapter: MultipleAudioAdapter? = null
    private var player: AudioPlayer? = null
    /**
     * Set in initPlayer; Kotlin's toString on a missing extra gives the text "null" rather than
     * null.
     */
    private var tag: String? = null

    // 已选择的音频文件
    private val selectedItems = arrayListOf<MediaInfo>()
    /**
     * Assigned only in onLookClickListener, which also creates the callback that dismisses it.
     */
    private lateinit var bottomDialog: BottomDialog

    private fun initRecyclerView() {
        // 设置RecyclerView的布局管理
        binding.viewRecyclerView.run {
            layoutManager = LinearLayoutManager(this@MultipleAudioListActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false // 禁用默认的变化动画
        }

        adapter = MultipleAudioAdapter(this@MultipleAudioListActivity)
        binding.viewRecyclerView.adapter = adapter
        adapter?.run {
            // Taps on these child views go to onItemChildClickListener: avi stops playback,
            // im_play starts it, im_select adds the row.
            addChildClickViewIds(R.id.avi, R.id.im_play, R.id.im_select)
            setOnItemClickListener { adapter, view, position ->
                onAudioItemClickListener(
                    adapter = adapter, view = view, position = position
                )
            }
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClickListener(
                    adapter = adapter, view = view, position = position
                )
            }
            setEmptyView(R.layout.empty_view)
            // Inflating with a null parent drops the root's XML layout params, so full-width
            // params are set explicitly before adding the footer.
            val inflate = layoutInflater.inflate(R.layout.food, null)
            inflate.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addFooterView(inflate)
        }
    }

    /**
     * Whole-row taps do nothing; only the child views act.
     */
    private fun onAudioItemClickListener(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
    }

    private fun onItemChildClickListener(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        when (view.id) {
            R.id.im_select -> selectAudioItem(view, position)
            R.id.avi -> {
                // Stops the row recorded in playingPosition, not the tapped one: clears its flag,
                // redraws, resets the index, stops the player.
                val playingInfo = adapter.data[playingPosition] as MediaInfo
                playingInfo.isPlay = false
                adapter.notifyItemChanged(playingPosition)
                playingPosition = -1
                player!!.stopAudio()
                println("avi")
            }

            R.id.im_play -> {
                println("im_play")
                // 停止当前播放项
                if (playingPosition != -1) {
                    val playingInfo = adapter.data[playingPosition] as MediaInfo
                    playingInfo.isPlay = false
                    adapter.notifyItemChanged(playingPosition)
                }
                val info = adapter.data[position] as MediaInfo
                info.isPlay = true
                playingPosition = position // 更新当前播放位置
                adapter.notifyItemChanged(position)

                val playingInfo = adapter.data[playingPosition] as MediaInfo
                player!!.playAudio(playingInfo.path)
            }
        }
    }

    /**
     * Setup happens in the overridden initPlayer, initData and initListeners hooks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun setupHeader() {
        // Only the two known tags set the toolbar title, hint and button text; any other value
        // leaves them untouched here.
        when (intent.getStringExtra("INTENT_TAG")) {
            "INTENT_AUDIO_MIX" -> {
                setupToolbar(binding.viewToolbar, "选择音频混合")
                binding.tvHint.text = "*音频混合最多选择2个音频！"
                binding.btSure.text = "混合已选"
            }

            "INTENT_AUDIO_MERGE" -> {
                setupToolbar(binding.viewToolbar, "选择音频拼接")
                binding.tvHint.text = "*音频拼接最多选择10个音频！"
                binding.btSure.text = "拼接已选"
            }

            else -> {
            }
        }

    }

    override fun initPlayer() {
        tag = intent.getStringExtra("INTENT_TAG").toString()
        player = AudioPlayer.getInstance()
        // When a track ends, the row's icon is returned to idle through onPlaybackCompleted.
        player!!.setOnCompletionListener {
            onPlaybackCompleted(it)
        }
    }

    override fun initData() {
        initRecyclerView()
        setupHeader()
        // The coroutine is bound to the activity's lifecycle, and the query result replaces the
        // adapter's whole list.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                loadedList = AudioRepository.queryAudio(this@MultipleAudioListActivity)
                adapter!!.setList(loadedList)
            }
        }
    }

    override fun initListeners() {
        binding.btSure.setOnClickListener {
            onSureClickListener(it)
        }
        binding.tvLook.setOnClickListener {
            onLookClickListener(it)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // 停止当前播放项
        stopPlayback()
        // stopPlayback resets the row state first; releaseAudio then frees the shared player.
        player!!.releaseAudio()
    }

    private fun selectAudioItem(
        view: View, position: Int
    ) {
        // Vibration and shake run on every tap, even when the limit refuses the add.
        playShakeAnimation(view)
        when (intent.getStringExtra("INTENT_TAG")) {
            "INTENT_AUDIO_MIX" -> {
                // Checked before adding: size 2 already fails "> 1", so a third pick is refused;
                // merge uses "> 9" for its cap of 10.
                if (selectedItems.size > 1) {
                    hintDialog.showMessage("音频混合最多选择2个~~")
                } else {
                    val info = adapter!!.data[position]
                    selectedItems.add(info)
                    binding.viewLook.visibility = View.VISIBLE
                    binding.tvNumber.text = selectedItems.size.toString()
                    val selectedInfo = adapter!!.data[position]
                    // Repeated taps on one row keep raising this count; onItemRemoved lowers it.
                    selectedInfo.selectNumber = selectedInfo.selectNumber + 1
                    adapter!!.notifyItemChanged(position)
                }
            }

            "INTENT_AUDIO_MERGE" -> {
                if (selectedItems.size > 9) {
                    hintDialog.showMessage("音频拼接最多选择10个~~")
                } else {
                    val info = adapter!!.data[position]
                    // Only the flag is cleared; the player keeps running and playingPosition is
                    // unchanged.
                    info.isPlay = false
                    selectedItems.add(info)
                    binding.viewLook.visibility = View.VISIBLE
                    binding.tvNumber.text = selectedItems.size.toString()
                    val selectedInfo = adapter!!.data[position]
                    selectedInfo.selectNumber = selectedInfo.selectNumber + 1
                    adapter!!.notifyItemChanged(position)
                }
            }

            else -> {
            }
        }
    }

    private fun onSureClickListener(
        view: View
    ) {
        when (intent.getStringExtra("INTENT_TAG")) {
            "INTENT_AUDIO_MERGE" -> {
                when (selectedItems.size) {
                    // Example: 1 item shows the hint, 5 items stop preview and open the merge
                    // screen. Sizes above 10 can still come from onSelectionReset.
                    !in 2..10 -> {
                        hintDialog.showMessage("请选择2到10个音频进行拼接~~")
                    }

                    else -> {
                        stopPlayback()
                        val launchIntent = Intent(this, MergeAudioActivity::class.java)
                        // The selection travels under the same key name that selects the mode
                        // here.
                        launchIntent.putExtras(bundleOf("INTENT_TAG" to selectedItems))
                        startActivity(launchIntent)
                    }
                }
            }

            "INTENT_AUDIO_MIX" -> {
                // Mixing takes exactly two picks; any other count shows the hint.
                if (selectedItems.size == 2) {
                    stopPlayback()
                    val launchIntent = Intent(this, MixAudioActivity::class.java)
                    launchIntent.putExtras(bundleOf("INTENT_TAG" to selectedItems))
                    startActivity(launchIntent)
                } else {
                    hintDialog.showMessage("请选择两个音频进行混合~~")
                }

            }

            else -> {
            }
        }
    }

    private fun stopPlayback() {
        // Does nothing when idle, so it is safe to call before leaving or in onDestroy.
        if (playingPosition != -1) {
            val playingInfo = adapter!!.data[playingPosition]
            playingInfo.isPlay = false
            adapter!!.notifyItemChanged(playingPosition)
            playingPosition = -1
            player!!.stopAudio()
        }
    }


    // 属性定义
    private val hintDialog: HintDialog by lazy { HintDialog(this) }


    /**
     * The MediaPlayer argument is unused; the player has already stopped, so only the row state is
     * reset.
     */
    private fun onPlaybackCompleted(mediaPlayer: MediaPlayer?) {
        if (playingPosition > -1) {
            val info = adapter!!.getItem(playingPosition)
            info.isPlay = false
            adapter!!.notifyItemChanged(playingPosition)
            playingPosition = -1
        }
    }

    private fun onLookClickListener(v: View) {
        // Each tap builds a new dialog over the live selectedItems list and replaces the previous
        // reference.
        bottomDialog = BottomDialog(this, selectedItems, BottomDialogCallback())
    }

    /**
     * 弹窗监听
     */
    inner class BottomDialogCallback : BottomDialog.OnItemRemoveListener {
        override fun onItemRemoved(info: MediaInfo?) {
            // ArrayList.remove drops only the first equal entry, so a duplicated pick loses one
            // copy per removal.
            selectedItems.remove(info)

            binding.tvNumber.text = selectedItems.size.toString()
            // When the last pick is gone, the selection bar is hidden and the dialog is closed.
            if (selectedItems.size < 1) {
                binding.viewLook.visibility = View.GONE
                bottomDialog.dismiss()
            }
            val items = adapter!!.data
            var position = 0
            for (item in items) {
                // Substring match: every row whose path contains the removed path loses one
                // selectNumber, never going below zero. The !! throws if a null info is passed.
                if (item.path.contains(info!!.path)) {
                    val info = adapter!!.data[position]
                    if (info.selectNumber > 0) {
                        info.selectNumber = info.selectNumber - 1
                        adapter!!.notifyItemChanged(position)
                    }
                }
                position++
            }
        }

        /**
         * Replaces the selection with the dialog's list; row selectNumber values and the count
         * label are not updated here.
         */
        override fun onSelectionReset(items: List<MediaInfo>?) {
            selectedItems.clear()
            items?.let { selectedItems.addAll(it) }
        }

    }

    /**
     * 播放抖动动画
     */
    private fun playShakeAnimation(view: View) {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(80L) // 震动 80 毫秒

        // Fractions of the 500 ms run: 0 ms at 0°, 50 ms at -20°, 250 ms at +20°, 500 ms back to
        // 0°.
        val pro = PropertyValuesHolder.ofKeyframe(
            "rotation", Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -20f),
            Keyframe.ofFloat(0.5f, 20f),
            Keyframe.ofFloat(1f, 0f)
        )

        ObjectAnimator.ofPropertyValuesHolder(view, pro).apply {
            duration = 500 // 动画持续时间 500ms
            start()
        }
    }
}
