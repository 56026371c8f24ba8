// Stand-in for FlowTagLayout (not served by any registry): only the members this app calls, written from its callers.
package com.hhl.library;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
