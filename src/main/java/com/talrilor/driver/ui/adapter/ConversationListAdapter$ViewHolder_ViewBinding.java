/*
 * Binds the five view fields of a conversation row holder to children of its item view, and clears
 * them again. The constructor looks up each child by id in source and casts it to the field's
 * type. unbind sets the same fields back to null and can run only once per binding.
 */
package com.talrilor.driver.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationListAdapter.ViewHolder target;

  @UiThread
  public ConversationListAdapter$ViewHolder_ViewBinding(ConversationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, naming the quoted field, if source has no child with that id or the child
    // is not of the given class, so the row layout must define every id used here.
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", CircleImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TextView.class);
    target.lastMessage = Utils.findRequiredViewAsType(source, R.id.lastMessage, "field 'lastMessage'", TextView.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.numberView, "field 'numberView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind find null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.nameView = null;
    target.timeView = null;
    target.lastMessage = null;
    target.numberView = null;
  }
}
