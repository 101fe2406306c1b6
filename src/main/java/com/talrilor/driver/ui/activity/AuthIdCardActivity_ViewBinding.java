/*
 * Connects AuthIdCardActivity to its layout: each annotated field is looked up under a root view
 * and cast to its declared type. The upload-avatar, upload-ID and next views get click listeners
 * that forward to onViewClicked. Those three views are kept so that unbind can detach their
 * listeners. unbind then clears every field and the target, and a second call throws.
 */
package com.talrilor.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

public class AuthIdCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as released.
   */
  private AuthIdCardActivity target;

  /**
   * Views given click listeners, held only so unbind can remove those listeners.
   */
  private View view2131231370;

  private View view2131231372;

  private View view2131231083;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public AuthIdCardActivity_ViewBinding(AuthIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each description string names the field and, for clickable views, the method, for the
   * library's message when a required view is absent.
   */
  @UiThread
  public AuthIdCardActivity_ViewBinding(final AuthIdCardActivity target, View source) {
    this.target = target;

    View view;
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.warningImg = Utils.findRequiredViewAsType(source, R.id.warningImg, "field 'warningImg'", ImageView.class);
    target.avatarAuthImg = Utils.findRequiredViewAsType(source, R.id.avatarAuthImg, "field 'avatarAuthImg'", ImageView.class);
    target.idAuthImg = Utils.findRequiredViewAsType(source, R.id.idAuthImg, "field 'idAuthImg'", ImageView.class);
    // Clickable views are looked up once, cast for their field and given a debouncing listener
    // that drops rapid repeat clicks before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.uploadAvatarBtn, "field 'uploadAvatarBtn' and method 'onViewClicked'");
    target.uploadAvatarBtn = Utils.castView(view, R.id.uploadAvatarBtn, "field 'uploadAvatarBtn'", ImageView.class);
    view2131231370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadIdBtn, "field 'uploadIdBtn' and method 'onViewClicked'");
    target.uploadIdBtn = Utils.castView(view, R.id.uploadIdBtn, "field 'uploadIdBtn'", ImageView.class);
    view2131231372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modifyAvatarBtn = Utils.findRequiredViewAsType(source, R.id.modifyAvatarBtn, "field 'modifyAvatarBtn'", ImageView.class);
    target.modifyIdBtn = Utils.findRequiredViewAsType(source, R.id.modifyIdBtn, "field 'modifyIdBtn'", ImageView.class);
    target.circleAvatar = Utils.findRequiredViewAsType(source, R.id.circleAvatar, "field 'circleAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", TextView.class);
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idSecTv = Utils.findRequiredViewAsType(source, R.id.idSecTv, "field 'idSecTv'", TextView.class);
    target.avatarSecTv = Utils.findRequiredViewAsType(source, R.id.avatarSecTv, "field 'avatarSecTv'", TextView.class);
    target.realNameValTv = Utils.findRequiredViewAsType(source, R.id.realNameValTv, "field 'realNameValTv'", TextView.class);
    target.idValTv = Utils.findRequiredViewAsType(source, R.id.idValTv, "field 'idValTv'", TextView.class);
    target.authResSection = Utils.findRequiredViewAsType(source, R.id.authResSection, "field 'authResSection'", ConstraintLayout.class);
  }

  /**
   * Must run only once: the null check on target throws IllegalStateException on a repeat call.
   * Removing the listeners stops the released views from calling back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthIdCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;
    target.warningImg = null;
    target.avatarAuthImg = null;
    target.idAuthImg = null;
    target.uploadAvatarBtn = null;
    target.uploadIdBtn = null;
    target.modifyAvatarBtn = null;
    target.modifyIdBtn = null;
    target.circleAvatar = null;
    target.nextBtn = null;
    target.idSecTv = null;
    target.avatarSecTv = null;
    target.realNameValTv = null;
    target.idValTv = null;
    target.authResSection = null;

    view2131231370.setOnClickListener(null);
    view2131231370 = null;
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
  }
}
