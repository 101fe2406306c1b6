/*
 * Binds SettingActivity's six views: the cache-size and version texts, the update icon, and three
 * row layouts for cache, about and update. The constructor looks each up by id under source.
 * unbind nulls them all and can run once.
 */
package com.talrilor.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or has a different view class. For
    // example, the three rows must be ConstraintLayouts.
    target.cacheSizeTxt = Utils.findRequiredViewAsType(source, R.id.cacheSizeTxt, "field 'cacheSizeTxt'", TextView.class);
    target.cacheLayout = Utils.findRequiredViewAsType(source, R.id.cacheLayout, "field 'cacheLayout'", ConstraintLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.aboutLayout, "field 'aboutLayout'", ConstraintLayout.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.ivUpdate, "field 'ivUpdate'", ImageView.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.versionTxt, "field 'versionTxt'", TextView.class);
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.updateLayout, "field 'updateLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the released views are no longer held by the activity.
    target.cacheSizeTxt = null;
    target.cacheLayout = null;
    target.aboutLayout = null;
    target.ivUpdate = null;
    target.versionTxt = null;
    target.updateLayout = null;
  }
}
