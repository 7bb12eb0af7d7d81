/*
 * Lists the device's videos, filters them by search text, and sends the tapped video to one of two
 * screens chosen by the tag it was started with. readIntentData sets intentTag, and initViews
 * builds the recycler and adapter, then fills mediaList from VideoRepository on the IO dispatcher.
 * mediaList always holds the full result, while the adapter shows either that list or a filtered
 * copy built by the search listener. Taps read from the adapter's current data, so they follow
 * whatever the filter shows.
 */
package com.bellabex.txtturn.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ActivityAudioListBinding
import com.bellabex.txtturn.ui.adapter.VideoAdapter
import com.bellabex.txtturn.ui.view.HintDialog
import app.media.VideoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ClassName: VideoListActivity
 * Description:  视频列表
 */
class VideoListActivity : BaseActivityKt<ActivityAudioListBinding>() {
    /**
     * Set in readIntentData. A missing extra turns into the string "null", which matches neither
     * branch in openMedia, so taps then do nothing.
     */
    private lateinit var intentTag: String
    private var adapter: VideoAdapter? = null
    private val hintDialog by lazy { HintDialog(this) }
    /**
     * Replaced as a whole when the query returns. The search filter builds new lists from it.
     */
    private var mediaList = ArrayList<MediaInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun readIntentData() {
        intentTag = intent.getStringExtra("INTENT_TAG").toString()
    }


    override fun initViews() {
        setupToolbar(binding.viewToolbar, "视频选择")
        this.setupRecyclerView()
        // The query runs on IO, and setList runs back on the main thread after withContext
        // returns. setupRecyclerView has to run first because this block uses adapter!!.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                mediaList = VideoRepository.queryVideo(this@VideoListActivity)
            }
            adapter!!.setList(mediaList)
        }
    }

    private fun setupRecyclerView() {
        binding.viewRecyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        (binding.viewRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = VideoAdapter(this)
        binding.viewRecyclerView.adapter = adapter
        adapter!!.addChildClickViewIds(R.id.avi, R.id.im_play)
        adapter!!.setOnItemClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int -> onItemClicked(baseAdapter, view!!, position) }
        // The empty layout shows whenever the list is empty, including before the query finishes.
        adapter!!.setEmptyView(R.layout.empty_view)

    }

    private fun onItemClicked(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's data, which is the filtered list while a search is
        // active, so the item picked is the one on screen.
        val item = adapter!!.data[position]
        openMedia(item)
    }

    private fun openMedia(item: MediaInfo) {
        // Only these two tags lead anywhere. Any other tag ignores the tap.
        if (intentTag == "INTENT_AUDIO_VIDEO") {
            val intent = Intent(this, VideoExtractAudioActivity::class.java)
            intent.putExtras(bundleOf("INTENT_TAG" to item.path))
            startActivity(intent)
        } else if (intentTag == "INTENT_VIDEO_TEXT") {
            val intent = Intent(this, VideoToTextActivity::class.java)
            // Passes the whole MediaInfo object, which bundleOf accepts only for supported types
            // such as Parcelable or Serializable, and sets "INTENT_FORMAT" to false.
            intent.putExtras(bundleOf("INTENT_TAG" to item, "INTENT_FORMAT" to false))
            startActivity(intent)
        }
    }

    override fun initListeners() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the search box restores the full list.
                if (s.toString().isEmpty()) {
                    adapter!!.setList(mediaList)
                } else {
                    val mediaInfoList = ArrayList<MediaInfo>()
                    for (mediaInfo in mediaList) {
                        // Uses a case-sensitive substring match. A query of "Trip" matches
                        // "Trip.mp4" but not "trip.mp4".
                        if (mediaInfo.displayName.contains(s.toString())) mediaInfoList.add(mediaInfo)
                        binding.viewRecyclerView.post { adapter!!.setList(mediaInfoList) }
                    }
                }
            }

            // Only onTextChanged reacts to input.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }
}
