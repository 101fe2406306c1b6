/*
 * Binds FeedBackActivity's five views: two lists for feedback and uploaded images, the picture
 * count text, the text input and the submit button. The constructor fills each field by id from
 * source. unbind clears them all and throws if called twice.
 */
package com.talrilor.driver.ui.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class. For example,
    // both lists must be RecyclerViews.
    target.feedBackRecycler = Utils.findRequiredViewAsType(source, R.id.feedBackRecycler, "field 'feedBackRecycler'", RecyclerView.class);
    target.imgUploadRecycler = Utils.findRequiredViewAsType(source, R.id.imgUploadRecycler, "field 'imgUploadRecycler'", RecyclerView.class);
    target.picNoTxt = Utils.findRequiredViewAsType(source, R.id.picNoTxt, "field 'picNoTxt'", TextView.class);
    target.feedBackEdit = Utils.findRequiredViewAsType(source, R.id.feedBackEdit, "field 'feedBackEdit'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Second unbind calls fail here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.feedBackRecycler = null;
    target.imgUploadRecycler = null;
    target.picNoTxt = null;
    target.feedBackEdit = null;
    target.submitBtn = null;
  }
}
