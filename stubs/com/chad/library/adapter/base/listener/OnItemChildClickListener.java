// Stands in for BRVAH 3 (com.github.CymChad:BaseRecyclerViewAdapterHelper)
// OnItemChildClickListener, which is not served. Written from this project's callers only.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called when a child view registered with addChildClickViewIds is tapped; view is that child.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
