/*
 * Sets PendingPaymentFragment's order_recycler from the view with that id inside source, and nulls
 * it on unbind. The lookup fails if the view is absent or is not a RecyclerView. A second unbind
 * throws IllegalStateException because the first one clears target.
 */
package com.alvivo.skiing.ui.fragment.orderList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class PendingPaymentFragment_ViewBinding implements Unbinder {
    private PendingPaymentFragment target;

    @UiThread
    public PendingPaymentFragment_ViewBinding(PendingPaymentFragment target, View source) {
        this.target = target;

        target.order_recycler = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'order_recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingPaymentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_recycler = null;
    }
}
