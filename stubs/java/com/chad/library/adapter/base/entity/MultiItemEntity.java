// Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served here), written
// from the app's callers over the support RecyclerView.
package com.chad.library.adapter.base.entity;

/**
 * An item whose type picks its row layout in a BaseMultiItemQuickAdapter.
 */
public interface MultiItemEntity {
    int getItemType();
}
