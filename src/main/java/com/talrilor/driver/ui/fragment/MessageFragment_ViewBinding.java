/*
 * Wires six views of the message list screen into MessageFragment fields: the loading bar, the
 * empty and offline texts, the list and its refresh layout. unbind releases them again. unbind
 * drops the target reference first, so the fragment no longer holds those views after its view is
 * destroyed.
 */
package com.talrilor.driver.ui.fragment;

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

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a different view class, so the layout
    // must contain all six ids.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.viewNoData, "field 'viewNoData'", TextView.class);
    target.viewNoNet = Utils.findRequiredViewAsType(source, R.id.viewNoNet, "field 'viewNoNet'", TextView.class);
    target.viewNoNetTry = Utils.findRequiredViewAsType(source, R.id.viewNoNetTry, "field 'viewNoNetTry'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingBar = null;
    target.viewNoData = null;
    target.viewNoNet = null;
    target.viewNoNetTry = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
