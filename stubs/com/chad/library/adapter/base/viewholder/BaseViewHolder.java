// Stands in for BRVAH 3 (com.github.CymChad:BaseRecyclerViewAdapterHelper) BaseViewHolder,
// which is not served. Written from this project's callers only.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder BaseQuickAdapter works with; subclasses may carry more (e.g. a view binding).
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
