// Stands in for BRVAH 3 (com.github.CymChad:BaseRecyclerViewAdapterHelper)
// OnItemLongClickListener, which is not served. Written from this project's callers only.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Called when a data row is long-pressed; returning true consumes the press.
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
