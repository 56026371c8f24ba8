// Stand-in for AutoFlowLayout (not served by any registry): only the members this app calls, written from its callers.
package com.example.library;

import android.view.View;

import java.util.List;

/**
 * Makes the child views of an AutoFlowLayout, one per list item.
 */
public abstract class FlowAdapter<T> {

    private final List<T> mList;

    public FlowAdapter(List<T> list) {
        mList = list;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public abstract View getView(int position);
}
