/*
 * Binds MineGoodsCenterActivity's tab bar and view pager by id. The constructor assigns both from
 * source. unbind clears them once and throws on a second call.
 */
package com.talrilor.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;
import com.talrilor.driver.view.MainViewPager;

public class MineGoodsCenterActivity_ViewBinding implements Unbinder {
  private MineGoodsCenterActivity target;

  @UiThread
  public MineGoodsCenterActivity_ViewBinding(MineGoodsCenterActivity target, View source) {
    this.target = target;

    // Note the lowercase id tablayout, unlike tabLayout in MainActivity's binding. The layout must
    // use the exact id.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // Throws if the view is missing or is not a MainViewPager.
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", MainViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineGoodsCenterActivity target = this.target;
    // Guards against unbinding twice. The target reference is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.mainViewPager = null;
  }
}
