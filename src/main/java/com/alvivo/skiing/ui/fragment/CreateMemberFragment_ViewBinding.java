/*
 * Wires the views of a member-creation fragment's layout into that fragment's fields, then
 * releases them. The constructor looks up six views by id in the inflated source view, checks each
 * one's type, and assigns it to the matching field on the target. unbind() reverses this exactly
 * once: it nulls the stored target first and then every bound field, so a second call finds no
 * target and throws.
 */
package com.alvivo.skiing.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;
import com.alvivo.skiing.custom.RectangleImagevewCamp;

public class CreateMemberFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(); unbind() uses this field to detect a
     * repeated call.
     */
    private CreateMemberFragment target;

    @UiThread
    public CreateMemberFragment_ViewBinding(CreateMemberFragment target, View source) {
        this.target = target;

        // Each lookup is a required binding, so a missing id or a view of another class fails here
        // at bind time rather than later at first use; the quoted string names the field in that
        // failure message.
        target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", RectangleImagevewCamp.class);
        target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
        target.radio_sex = Utils.findRequiredViewAsType(source, R.id.radio_sex, "field 'radio_sex'", RadioGroup.class);
        target.radio_type = Utils.findRequiredViewAsType(source, R.id.radio_type, "field 'radio_type'", RadioGroup.class);
        target.bt_appointment = Utils.findRequiredViewAsType(source, R.id.bt_appointment, "field 'bt_appointment'", Button.class);
        target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are nulled, which makes
        // any later unbind() hit the exception below.
        CreateMemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_avatar = null;
        target.et_nickname = null;
        target.radio_sex = null;
        target.radio_type = null;
        target.bt_appointment = null;
        target.tv_skip = null;
    }
}
