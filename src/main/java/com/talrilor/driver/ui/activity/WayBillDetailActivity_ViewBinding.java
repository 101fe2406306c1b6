/*
 * Looks up each view of the waybill detail screen by resource id and stores it in the matching
 * field of the activity, then clears those fields again on unbind. The activity builds this
 * binding with itself, and optionally a root view to search, and calls unbind once when its views
 * go away. No click listeners are attached here, so any handlers for these views have to be wired
 * elsewhere.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class WayBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the fields later; it becomes null in unbind, which is how a
   * second unbind call is detected.
   */
  private WayBillDetailActivity target;

  @UiThread
  public WayBillDetailActivity_ViewBinding(WayBillDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this runs, or the lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws if the id is missing under source or the view is not of the given class,
   * and the quoted text names the field in that error, so one missing view stops the whole
   * binding.
   */
  @UiThread
  public WayBillDetailActivity_ViewBinding(WayBillDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tvGoodsDetail, "field 'tvGoodsDetail'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    target.tvLoadPlace = Utils.findRequiredViewAsType(source, R.id.tvLoadPlace, "field 'tvLoadPlace'", TextView.class);
    target.tvUnloadPlace = Utils.findRequiredViewAsType(source, R.id.tvUnloadPlace, "field 'tvUnloadPlace'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvWeightOrVulem = Utils.findRequiredViewAsType(source, R.id.tvWeightOrVulem, "field 'tvWeightOrVulem'", TextView.class);
    target.tvLoadNum = Utils.findRequiredViewAsType(source, R.id.tvLoadNum, "field 'tvLoadNum'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    target.ivSession = Utils.findRequiredViewAsType(source, R.id.ivSession, "field 'ivSession'", ImageView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvDealT = Utils.findRequiredViewAsType(source, R.id.tvDealT, "field 'tvDealT'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tvDealTime, "field 'tvDealTime'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tvEvaluate, "field 'tvEvaluate'", TextView.class);
    // Fetched as a plain View with no cast, so any view type with this id is accepted.
    target.vline2 = Utils.findRequiredView(source, R.id.vline2, "field 'vline2'");
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.clBottom, "field 'clBottom'", ConstraintLayout.class);
    target.tvEvaluateLevel = Utils.findRequiredViewAsType(source, R.id.tvEvaluateLevel, "field 'tvEvaluateLevel'", TextView.class);
    target.tvEAgreement = Utils.findRequiredViewAsType(source, R.id.tvEAgreement, "field 'tvEAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be nulled at once while the views are still cleared
    // through the local.
    WayBillDetailActivity target = this.target;
    // unbind works once; calling it again, or before the constructor has finished, hits this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity is null, so activity code that touches
    // these views after unbind must check for null.
    target.ivBack = null;
    target.ivService = null;
    target.tvState = null;
    target.tvGoodsDetail = null;
    target.ivGo = null;
    target.tvLoadPlace = null;
    target.tvUnloadPlace = null;
    target.tvGoods = null;
    target.tvWeightOrVulem = null;
    target.tvLoadNum = null;
    target.avatar = null;
    target.tvName = null;
    target.tvBusinessName = null;
    target.ivCall = null;
    target.ivSession = null;
    target.tvOrderId = null;
    target.tvCreateTime = null;
    target.tvDealT = null;
    target.tvDealTime = null;
    target.tvEvaluate = null;
    target.vline2 = null;
    target.clBottom = null;
    target.tvEvaluateLevel = null;
    target.tvEAgreement = null;
  }
}
