/*
 * Lists audio files from a txtturn folder under the external Music directory and reloads that list
 * whenever a "REFRESH_AUDIO_LIST" event arrives on LiveDataBus. initData sets up the toolbar, then
 * the RecyclerView, then loads the list, then subscribes. The adapter has to exist before
 * loadAudioList calls setList on it, which is why initRecyclerView runs first. Tapping a row opens
 * AudioPlayActivity with that file's path under "INTENT_TAG".
 */
package com.bellabex.txtturn.ui

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ActivityWorkBinding
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.adapter.AudioWorkAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.AudioRepository

class WorkActivity : BaseActivityKt<ActivityWorkBinding>() {
    private var adapter: AudioWorkAdapter? = null
    /**
     * Written on an IO thread inside loadAudioList and read back on the main thread after
     * withContext returns.
     */
    private var audioList: List<MediaInfo>? = null


    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        binding.viewRecyclerView.setLayoutManager(layoutManager)
        // 2. 关掉默认的Item变更动画
        (binding.viewRecyclerView.getItemAnimator() as SimpleItemAnimator?)!!.setSupportsChangeAnimations(
            false
        )

        adapter = AudioWorkAdapter(this)
        binding.viewRecyclerView.setAdapter(adapter)
        // 3. 适配器点击事件
        // Item整体点击：跳转播放页面
        adapter!!.addChildClickViewIds(R.id.avi, R.id.im_play)
        // position indexes the adapter's current data, which setList replaces on each reload.
        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            // 获取当前 Item 对应的音频文件
            val mediaInfo = adapter.getData().get(position) as MediaInfo
            // 启动音频播放页面，传递路径
            val intent = Intent(this, AudioPlayActivity::class.java)
            // Only the path travels to the player. A null path is sent as a null extra.
            intent.putExtras(bundleOf(Pair<String, Any?>("INTENT_TAG", mediaInfo.path)))
            startActivity(intent)
        }
        // 子控件点击
        adapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
        }
        // 4. 空数据占位
        adapter!!.setEmptyView(R.layout.empty_view)
    }

    override fun initData() {
        // 1. 初始化自定义Toolbar
        setupToolbar(binding.viewToolbar, "音频作品")
        // 2. 初始化RecyclerView
        initRecyclerView()

        // 3. 加载音频列表
        loadAudioList()

        // 4. 订阅刷新事件
        observeRefreshEvent()
    }

    private fun observeRefreshEvent() {
        LiveDataBus.with<String>("REFRESH_AUDIO_LIST")
            .observe(this, false, Observer { s: String -> loadAudioList() })
    }

    private fun loadAudioList() {
        // lifecycleScope cancels the load if the activity is destroyed first.
        lifecycleScope.launch() {
            // The query runs off the main thread; setList runs back on it, so the adapter is only
            // touched from that thread.
            withContext(Dispatchers.IO) {
                audioList = AudioRepository.queryAudio(
                    this@WorkActivity,
                    Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/" + Environment.DIRECTORY_MUSIC + "/txtturn"
                )
            }
            adapter!!.setList(audioList)
        }
    }

    override fun initViews() {

    }

    override fun initListeners() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
