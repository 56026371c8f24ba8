// Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry): only the members this app calls, written from its callers.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** Keeps the expanded flag and the sub-items of an expandable row; subclasses give the level. */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

}
