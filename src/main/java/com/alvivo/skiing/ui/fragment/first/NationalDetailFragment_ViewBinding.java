/*
 * Binds and releases the view fields of a NationalDetailFragment. The constructor fills each field
 * by looking up its id under the given root view and checking its class. unbind later sets every
 * one of those fields back to null. The two methods must be called in that order, and unbind can
 * succeed only once per binding object, because it clears the held target as it goes.
 */
package com.alvivo.skiing.ui.fragment.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.flyco.tablayout.CommonTabLayout;
import com.youth.banner.Banner;

public class NationalDetailFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment whose fields were bound, and is null after unbind. This doubles as the
     * marker that this binding has already been released.
     */
    private NationalDetailFragment target;

    /**
     * Each lookup searches the source view's tree for one id and casts it to the field's declared
     * class. A missing view or a view of the wrong class makes the lookup throw, and the quoted
     * field name in that error says which binding failed.
     */
    @UiThread
    public NationalDetailFragment_ViewBinding(NationalDetailFragment target, View source) {
        this.target = target;

        // The order of these lookups has no effect on the result, because each field is assigned
        // independently from its own id.
        target.img_title_left = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'", ImageView.class);
        target.tv_grname = Utils.findRequiredViewAsType(source, R.id.tv_grname, "field 'tv_grname'", TextView.class);
        target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
        target.tv_people_count = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tv_people_count'", TextView.class);
        target.camp_sel = Utils.findRequiredViewAsType(source, R.id.camp_sel, "field 'camp_sel'", CommonTabLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
        target.img_title_collect = Utils.findRequiredViewAsType(source, R.id.img_title_collect, "field 'img_title_collect'", ImageView.class);
        target.tv_teaching = Utils.findRequiredViewAsType(source, R.id.tv_teaching, "field 'tv_teaching'", TextView.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
        target.tv_comprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
        target.rl_evaluates = Utils.findRequiredViewAsType(source, R.id.rl_evaluates, "field 'rl_evaluates'", RelativeLayout.class);
        target.recycle_evaluate = Utils.findRequiredViewAsType(source, R.id.recycle_evaluate, "field 'recycle_evaluate'", RecyclerView.class);
        target.img_title_share = Utils.findRequiredViewAsType(source, R.id.img_title_share, "field 'img_title_share'", ImageView.class);
        target.rl_count = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'rl_count'", RelativeLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    }

    /**
     * Releases the bound views so that the fragment no longer refers to them after its layout is
     * gone.
     */
    @Override
    @CallSuper
    public void unbind() {
        NationalDetailFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are, so a call made while the fields are
        // still being nulled also fails the null check.
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added there must also be
        // added here.
        target.img_title_left = null;
        target.tv_grname = null;
        target.tv_region = null;
        target.tv_people_count = null;
        target.camp_sel = null;
        target.webView = null;
        target.banner = null;
        target.recycle = null;
        target.tv_price = null;
        target.bt_appointment = null;
        target.tv_time = null;
        target.tv_count = null;
        target.tv_other = null;
        target.img_title_collect = null;
        target.tv_teaching = null;
        target.tv_service = null;
        target.tv_comprehensive = null;
        target.rl_evaluates = null;
        target.recycle_evaluate = null;
        target.img_title_share = null;
        target.rl_count = null;
        target.tv_empty = null;
        target.tv_original_price = null;
    }
}
