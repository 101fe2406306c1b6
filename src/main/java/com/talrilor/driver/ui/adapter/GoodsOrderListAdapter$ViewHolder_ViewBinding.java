/*
 * Connects the twelve view fields of a waybill row holder to children of its item view, and
 * releases them on unbind. The constructor finds each child by id in source. It casts most of them
 * to TextView or ImageView; agreeBottom, agreeText and paddingHolder stay plain Views. unbind
 * clears target first, then nulls every field, so the holder no longer holds the row's views.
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

public class GoodsOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsOrderListAdapter.ViewHolder target;

  @UiThread
  public GoodsOrderListAdapter$ViewHolder_ViewBinding(GoodsOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when source lacks the id or
    // the view has the wrong class, so the item layout must contain all twelve ids.
    target.tvLoadPlace = Utils.findRequiredViewAsType(source, R.id.tvLoadPlace, "field 'tvLoadPlace'", TextView.class);
    target.tvUnloadPlace = Utils.findRequiredViewAsType(source, R.id.tvUnloadPlace, "field 'tvUnloadPlace'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // findRequiredView does no type cast, which fits these fields' plain View type.
    target.agreeBottom = Utils.findRequiredView(source, R.id.agreeBottom, "field 'agreeBottom'");
    target.agreeText = Utils.findRequiredView(source, R.id.agreeText, "field 'agreeText'");
    target.paddingHolder = Utils.findRequiredView(source, R.id.paddingHolder, "field 'paddingHolder'");
    target.tvCarData = Utils.findRequiredViewAsType(source, R.id.tvCarData, "field 'tvCarData'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    target.ivSession = Utils.findRequiredViewAsType(source, R.id.ivSession, "field 'ivSession'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderListAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoadPlace = null;
    target.tvUnloadPlace = null;
    target.tvState = null;
    target.agreeBottom = null;
    target.agreeText = null;
    target.paddingHolder = null;
    target.tvCarData = null;
    target.avatar = null;
    target.tvName = null;
    target.tvBusinessName = null;
    target.ivCall = null;
    target.ivSession = null;
  }
}
