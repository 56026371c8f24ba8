/*
 * Binds WebFragment's progress bar, web view, back image and title text to the views with ids
 * pb_web_base, web_base, img_title_left and textView_title under source, and unbind sets all four
 * back to null. As with the store detail binding, a missing or wrongly typed view fails in the
 * constructor, and a second unbind throws.
 */
package com.alvivo.skiing.ui.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivo.skiing.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  @UiThread
  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'mProgress'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'mWebView'", WebView.class);
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'mImageBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mWebView = null;
    target.mImageBack = null;
    target.mTvTitle = null;
  }
}
