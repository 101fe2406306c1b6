/*
 * Attaches the goods line screen's six views, the three status texts, the refresh layout, the list
 * and the spinner, to its fields and detaches them again. The one-argument constructor searches
 * the activity's decor view; the two-argument one stores the activity and fills each field by a
 * required typed lookup, which throws if an id is missing or has the wrong class. unbind clears
 * the stored activity before nulling the fields, so a second call throws.
 */
package com.talrilor.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsLineActvity_ViewBinding implements Unbinder {
  private GoodsLineActvity target;

  @UiThread
  public GoodsLineActvity_ViewBinding(GoodsLineActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsLineActvity_ViewBinding(GoodsLineActvity target, View source) {
    this.target = target;

    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.viewNoData, "field 'viewNoData'", TextView.class);
    target.viewNoNet = Utils.findRequiredViewAsType(source, R.id.viewNoNet, "field 'viewNoNet'", TextView.class);
    target.viewNoNetTry = Utils.findRequiredViewAsType(source, R.id.viewNoNetTry, "field 'viewNoNetTry'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsLineActvity target = this.target;
    // A null target means bindings were already cleared, so repeated unbinding fails here instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNoData = null;
    target.viewNoNet = null;
    target.viewNoNetTry = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingBar = null;
  }
}
