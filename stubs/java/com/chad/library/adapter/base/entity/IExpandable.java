// Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served here), written
// from the app's callers over the support RecyclerView.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A group item whose sub items are listed after it once it is expanded.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Groups have lower levels than what they hold.
     */
    int getLevel();
}
