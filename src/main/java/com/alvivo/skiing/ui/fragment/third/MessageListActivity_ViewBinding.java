/*
 * Binds the message list activity's recycler view, left title image and title text to its fields
 * by looking each one up by id under a root view, and sets them back to null in unbind. The
 * one-argument constructor uses the activity window's decor view as that root, so it must run
 * after the content view has been set.
 */
package com.alvivo.skiing.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class; the quoted string names the field in that error.
    target.recyclew_message_type = Utils
        .findRequiredViewAsType(source, R.id.recyclew_message_type, "field 'recyclew_message_type'",
            RecyclerView.class);
    target.img_title_left = Utils
        .findRequiredViewAsType(source, R.id.img_title_left, "field 'img_title_left'",
            ImageView.class);
    target.textView_title = Utils
        .findRequiredViewAsType(source, R.id.textView_title, "field 'textView_title'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclew_message_type = null;
    target.img_title_left = null;
    target.textView_title = null;
  }
}
