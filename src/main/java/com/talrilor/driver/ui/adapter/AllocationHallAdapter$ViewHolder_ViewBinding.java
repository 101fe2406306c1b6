/*
 * Fills the five view fields of AllocationHallAdapter.ViewHolder from an inflated row and nulls
 * them again on unbind. The holder's constructor triggers this through ButterKnife.bind. Every id
 * must exist in the row layout with the expected view class, or binding fails. The adapter's
 * onBindViewHolder depends on these fields being set, and unbind clears them so the holder no
 * longer points at the views.
 */
package com.talrilor.driver.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

public class AllocationHallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllocationHallAdapter.ViewHolder target;

  @UiThread
  public AllocationHallAdapter$ViewHolder_ViewBinding(AllocationHallAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLoadPlace = Utils.findRequiredViewAsType(source, R.id.tvLoadPlace, "field 'tvLoadPlace'", TextView.class);
    target.tvUnloadPlace = Utils.findRequiredViewAsType(source, R.id.tvUnloadPlace, "field 'tvUnloadPlace'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvCarData = Utils.findRequiredViewAsType(source, R.id.tvCarData, "field 'tvCarData'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllocationHallAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than silently do nothing.
    this.target = null;

    target.tvLoadPlace = null;
    target.tvUnloadPlace = null;
    target.tvCount = null;
    target.tvCarData = null;
    target.clRoot = null;
  }
}
