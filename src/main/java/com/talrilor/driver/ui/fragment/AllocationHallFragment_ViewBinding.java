/*
 * Connects AllocationHallFragment's @BindView fields to their views in source by id, checking each
 * against its expected type, and clears them all again in unbind. The constructor sets the target
 * fragment, and unbind checks it first so that it cannot run twice.
 */
package com.talrilor.driver.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllocationHallFragment_ViewBinding implements Unbinder {
  private AllocationHallFragment target;

  @UiThread
  public AllocationHallFragment_ViewBinding(AllocationHallFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ivPublish = Utils.findRequiredViewAsType(source, R.id.publishButton, "field 'ivPublish'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRoute = Utils.findRequiredViewAsType(source, R.id.rvRoute, "field 'rvRoute'", RecyclerView.class);
    target.tvRouteCount = Utils.findRequiredViewAsType(source, R.id.tvRouteCount, "field 'tvRouteCount'", TextView.class);
    target.viewNoNet = Utils.findRequiredViewAsType(source, R.id.viewNoNet, "field 'viewNoNet'", TextView.class);
    target.viewNoNetTry = Utils.findRequiredViewAsType(source, R.id.viewNoNetTry, "field 'viewNoNetTry'", TextView.class);
    target.deliveryBtn = Utils.findRequiredViewAsType(source, R.id.deliveryBtn, "field 'deliveryBtn'", Button.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.clEmpty, "field 'clEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllocationHallFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulls each bound view so that the fragment no longer refers to views from the destroyed
    // layout.
    target.ivPublish = null;
    target.refreshLayout = null;
    target.rvRoute = null;
    target.tvRouteCount = null;
    target.viewNoNet = null;
    target.viewNoNetTry = null;
    target.deliveryBtn = null;
    target.clEmpty = null;
  }
}
