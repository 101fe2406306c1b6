/*
 * Attaches views from an inflated layout to the goods detail activity's fields and detaches them
 * again, following ButterKnife's Unbinder contract. The one-argument constructor takes the
 * activity window's decor view as the search root and hands off to the two-argument constructor.
 * That constructor keeps the activity and fills each field by a required typed lookup of one id.
 * unbind may run once per binding: it forgets the activity first and then nulls every field the
 * constructor filled, so a second call throws IllegalStateException.
 */
package com.talrilor.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The decor view contains whatever content the activity has set, so this constructor only
    // finds the ids once the activity's layout is in place; before that every required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    // Kept so that unbind can reach the same activity later; it is the only state this binding
    // holds.
    this.target = target;

    // Each lookup throws if the id is missing under source or the view found is not of the given
    // class, and the quoted field text names the failing field in that error; one missing view
    // therefore aborts the whole binding partway through.
    target.tvLoadPlace = Utils.findRequiredViewAsType(source, R.id.tvLoadPlace, "field 'tvLoadPlace'", TextView.class);
    target.tvUnloadPlace = Utils.findRequiredViewAsType(source, R.id.tvUnloadPlace, "field 'tvUnloadPlace'", TextView.class);
    target.tvCheckRoute = Utils.findRequiredViewAsType(source, R.id.tvCheckRoute, "field 'tvCheckRoute'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    target.tvShortDistance = Utils.findRequiredViewAsType(source, R.id.tvShortDistance, "field 'tvShortDistance'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tvLoadAddress, "field 'tvLoadAddress'", TextView.class);
    target.tvUnloadAddress = Utils.findRequiredViewAsType(source, R.id.tvUnloadAddress, "field 'tvUnloadAddress'", TextView.class);
    target.tvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tvGoodsInfo, "field 'tvGoodsInfo'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvLoadUnLoad = Utils.findRequiredViewAsType(source, R.id.tvLoadUnLoad, "field 'tvLoadUnLoad'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvBusinessLicenseName = Utils.findRequiredViewAsType(source, R.id.tvBusinessLicenseName, "field 'tvBusinessLicenseName'", TextView.class);
    target.tvBillCountWithFavorableRate = Utils.findRequiredViewAsType(source, R.id.tvBillCountWithFavorableRate, "field 'tvBillCountWithFavorableRate'", TextView.class);
    // The class argument drives the cast, so the layout must declare userImg as a CircleImageView
    // (or subclass), not a plain ImageView.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.userImg, "field 'userImg'", CircleImageView.class);
    target.tvMasterName = Utils.findRequiredViewAsType(source, R.id.tvMasterName, "field 'tvMasterName'", TextView.class);
    // refreshLayout and clCall are typed as library layouts rather than widgets, so swapping their
    // layout tags for another container breaks the cast here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.acceptBtn, "field 'acceptBtn'", Button.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
    target.clCall = Utils.findRequiredViewAsType(source, R.id.clCall, "field 'clCall'", ConstraintLayout.class);
    target.tvPhoneConsult = Utils.findRequiredViewAsType(source, R.id.tvPhoneConsult, "field 'tvPhoneConsult'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local before the field is cleared, so the nulling below still
    // has a reference to work on.
    GoodsDetailActivity target = this.target;
    // A null target means unbind already ran (or the object was never bound), so repeated calls
    // fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so that this binding itself no longer points at the activity
    // after this call.
    this.target = null;

    // These assignments mirror the constructor's lookups one for one; after unbind any of these
    // fields read by the activity is null, and adding a field to the constructor without nulling
    // it here leaves that view referenced.
    target.tvLoadPlace = null;
    target.tvUnloadPlace = null;
    target.tvCheckRoute = null;
    target.ivGo = null;
    target.tvShortDistance = null;
    target.tvDate = null;
    target.tvLoadAddress = null;
    target.tvUnloadAddress = null;
    target.tvGoodsInfo = null;
    target.tvCarInfo = null;
    target.tvGoods = null;
    target.tvLoadUnLoad = null;
    target.tvPrice = null;
    target.tvRemark = null;
    target.tvBusinessLicenseName = null;
    target.tvBillCountWithFavorableRate = null;
    target.userImg = null;
    target.tvMasterName = null;
    target.refreshLayout = null;
    target.acceptBtn = null;
    target.tvGuide = null;
    target.clCall = null;
    target.tvPhoneConsult = null;
    target.tvPayWay = null;
  }
}
