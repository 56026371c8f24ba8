package com.alvivo.skiing.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a RecyclerView placed inside a ScrollView: the list measures
 * all its items (wrap content) and never scrolls by itself, the outer scroll view does.
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {

    /**
     * Keeps the default orientation of LinearLayoutManager, which is vertical and not reversed.
     */
    public AutoLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Measures the children, so a wrap_content list gets the height of all its items.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Scrolling is left to the outer scroll view.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
