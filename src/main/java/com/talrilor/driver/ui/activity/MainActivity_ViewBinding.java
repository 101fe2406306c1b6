/*
 * Binds MainActivity's page container and tab bar by id. The constructor assigns both fields from
 * source. unbind clears them and fails if called twice.
 */
package com.talrilor.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;
import com.talrilor.driver.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks mainViewPage or it is not a NoScrollViewPager.
    target.mainViewPage = Utils.findRequiredViewAsType(source, R.id.mainViewPage, "field 'mainViewPage'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled below, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewPage = null;
    target.tabLayout = null;
  }
}
