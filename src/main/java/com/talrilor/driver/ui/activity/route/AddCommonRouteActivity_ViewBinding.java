/*
 * Binds the four view fields of AddCommonRouteActivity from a root view and clears them again in
 * unbind. Utils.findRequiredViewAsType throws when an id is missing or its view has a different
 * type.
 */
package com.talrilor.driver.ui.activity.route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

public class AddCommonRouteActivity_ViewBinding implements Unbinder {
  private AddCommonRouteActivity target;

  @UiThread
  public AddCommonRouteActivity_ViewBinding(AddCommonRouteActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommonRouteActivity_ViewBinding(AddCommonRouteActivity target, View source) {
    this.target = target;

    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    target.rvLoadPlace = Utils.findRequiredViewAsType(source, R.id.rvLoadPlace, "field 'rvLoadPlace'", RecyclerView.class);
    target.rvUnLoadPlace = Utils.findRequiredViewAsType(source, R.id.rvUnLoadPlace, "field 'rvUnLoadPlace'", RecyclerView.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rvCar, "field 'rvCar'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommonRouteActivity target = this.target;
    // Clearing target means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmBtn = null;
    target.rvLoadPlace = null;
    target.rvUnLoadPlace = null;
    target.rvCar = null;
  }
}
