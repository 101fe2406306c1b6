/*
 * Wires the eight view fields of a TodayTaskSourceAdapter.ViewHolder to views found by id in an
 * inflated row, and clears them again on unbind. The constructor fills every field at once.
 * unbind() may then be called once; a second call finds no target and throws
 * IllegalStateException.
 */
package com.talrilor.driver.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TodayTaskSourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TodayTaskSourceAdapter.ViewHolder target;

  @UiThread
  public TodayTaskSourceAdapter$ViewHolder_ViewBinding(TodayTaskSourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Two fields use ids with other names: tvGoodsLoading reads R.id.tvGoodsFrom and
    // tvGoodsUnloading reads R.id.tvGoodsTo. The quoted field name only appears in the error that
    // is thrown when a required view is missing or has the wrong type.
    target.tvGoodsLoading = Utils.findRequiredViewAsType(source, R.id.tvGoodsFrom, "field 'tvGoodsLoading'", TextView.class);
    target.tvGoodsUnloading = Utils.findRequiredViewAsType(source, R.id.tvGoodsTo, "field 'tvGoodsUnloading'", TextView.class);
    target.tvBillCountWithFavorableRate = Utils.findRequiredViewAsType(source, R.id.tvBillCountWithFavorableRate, "field 'tvBillCountWithFavorableRate'", TextView.class);
    target.tvBusinessLicenseName = Utils.findRequiredViewAsType(source, R.id.tvBusinessLicenseName, "field 'tvBusinessLicenseName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayTaskSourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a repeated unbind stops at the null check
    // above instead of touching a released holder.
    this.target = null;

    target.tvGoodsLoading = null;
    target.tvGoodsUnloading = null;
    target.tvBillCountWithFavorableRate = null;
    target.tvBusinessLicenseName = null;
    target.tvRemark = null;
    target.tvCarInfo = null;
    target.userImg = null;
    target.ivCall = null;
  }
}
