package com.bellabex.txtturn.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing for a grid, in dp: [horizontalGap] between columns, [verticalGap] above the first
 * row and below every row, [edgeGap] at the left and right edges. Every column gets the same
 * width, because each item gives up the same total of left and right space.
 */
class AverageGapItemDecoration(
    private val horizontalGap: Float,
    private val verticalGap: Float,
    private val edgeGap: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val density = parent.resources.displayMetrics.density
        val gap = horizontalGap * density
        val edge = edgeGap * density
        val vertical = (verticalGap * density).toInt()

        // Space per item, so that the edges plus the gaps between columns add up across the row.
        val perItem = (2 * edge + (spanCount - 1) * gap) / spanCount
        val column = position % spanCount
        val left = edge + column * (gap - perItem)
        outRect.left = left.toInt()
        outRect.right = (perItem - left).toInt()
        outRect.top = if (position < spanCount) vertical else 0
        outRect.bottom = vertical
    }
}
