// Stands in for BRVAH 3 (com.github.CymChad:BaseRecyclerViewAdapterHelper) OnItemClickListener,
// which is not served. Written from this project's callers only.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called when a data row is tapped; position is the row's index in the adapter's data.
 */
public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
