/*
 * Binds WayBillConversationListActivity's list, its page hint text and its refresh container by
 * id. The constructor assigns all three from source. unbind clears them and can run only once.
 */
package com.talrilor.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WayBillConversationListActivity_ViewBinding implements Unbinder {
  private WayBillConversationListActivity target;

  @UiThread
  public WayBillConversationListActivity_ViewBinding(WayBillConversationListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its view is missing or has another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pageHint = Utils.findRequiredViewAsType(source, R.id.pageHint, "field 'pageHint'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WayBillConversationListActivity target = this.target;
    // A repeated unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the views can be released.
    target.recyclerView = null;
    target.pageHint = null;
    target.smartRefreshLayout = null;
  }
}
