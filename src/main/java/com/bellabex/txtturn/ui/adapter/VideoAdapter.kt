/*
 * Binds a video row with a bold name, a one-line summary of duration, date and size, and a rounded
 * thumbnail that Coil loads from the file path.
 */
package com.bellabex.txtturn.ui.adapter

import android.content.Context
import android.text.format.Formatter
import android.widget.ImageView

import coil.load
import coil.request.videoFrameMillis

import com.bellabex.txtturn.base.BaseBindingQuickAdapter
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.databinding.ItemVideoBinding

import coil.transform.RoundedCornersTransformation

import app.common.TimeFormat

class VideoAdapter(private var mContext: Context) :
    BaseBindingQuickAdapter<MediaInfo, ItemVideoBinding>() {

    override fun convert(holder: BaseBindingHolder, item: MediaInfo) {
        val viewBinding: ItemVideoBinding = holder.viewBinding
        viewBinding.viewName.text = item.displayName
        // The pieces are joined as duration | date | size, and the date is scaled by 1000 as in
        // the other MediaInfo adapters.
        viewBinding.viewElse.text =
            TimeFormat
                .formatDuration(item.duration) + " | " + TimeFormat
                .formatDate(item.lastModified * 1000) + " | " + Formatter.formatFileSize(
                mContext,
                item.size
            )

        //加粗显示
        viewBinding.viewName.paint.isFakeBoldText = true

        // The load is posted to the image view's queue, so it runs after this bind returns rather
        // than inside it.
        viewBinding.viewImg.post { loadCover(viewBinding, item) }
    }

    private fun loadCover(binding: ItemVideoBinding, item: MediaInfo) {
        binding.viewImg.let { imageView: ImageView ->
            imageView.load(item.path) {
                // Corners are rounded with a 16 px radius, and the video's frame at 0 ms is used
                // as the picture.
                transformations(RoundedCornersTransformation(16f))
                videoFrameMillis(0L)
            }
        }
    }
}
