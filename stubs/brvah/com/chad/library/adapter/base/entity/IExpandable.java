// Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry): only the members this app calls, written from its callers.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** A row whose sub-items BaseQuickAdapter.expand/collapse insert below it or remove again. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
