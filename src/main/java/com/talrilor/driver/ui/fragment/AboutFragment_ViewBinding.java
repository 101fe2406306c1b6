/*
 * Binds the about screen's three views by id into AboutFragment fields and clears them again on
 * unbind. The constructor looks up each id in source, so it must run after the fragment's view
 * exists. unbind may run only once per binding.
 */
package com.talrilor.driver.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;
import com.talrilor.driver.view.CustomTextView;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name goes into that error.
    target.appVersionTxt = Utils.findRequiredViewAsType(source, R.id.appVersionTxt, "field 'appVersionTxt'", TextView.class);
    target.protocolTxt = Utils.findRequiredViewAsType(source, R.id.protocolTxt, "field 'protocolTxt'", CustomTextView.class);
    target.telePhoneTxt = Utils.findRequiredViewAsType(source, R.id.telePhoneTxt, "field 'telePhoneTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersionTxt = null;
    target.protocolTxt = null;
    target.telePhoneTxt = null;
  }
}
