/*
 * Binds WayBillConversationActivity's four views: the message list, the input box, the send button
 * and the refresh container. The constructor looks each up by id under source. unbind nulls them
 * all, and a second unbind throws.
 */
package com.talrilor.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WayBillConversationActivity_ViewBinding implements Unbinder {
  private WayBillConversationActivity target;

  @UiThread
  public WayBillConversationActivity_ViewBinding(WayBillConversationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, naming
    // the field from the description string.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.msgEdit = Utils.findRequiredViewAsType(source, R.id.msgEdit, "field 'msgEdit'", EditText.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.sendBtn, "field 'sendBtn'", Button.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WayBillConversationActivity target = this.target;
    // target is non-null only between construction and the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the released views.
    target.recyclerView = null;
    target.msgEdit = null;
    target.sendBtn = null;
    target.smartRefreshLayout = null;
  }
}
