// Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry): only the members this app calls, written from its callers.
package com.chad.library.adapter.base.entity;

/** A row that tells a BaseMultiItemQuickAdapter which view type (and so which layout) it uses. */
public interface MultiItemEntity {
    int getItemType();
}
