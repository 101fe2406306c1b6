/*
 * Wires the personal-info screen's views to the fields of a PersonalInfoActivity, routes clicks on
 * five of them to its onViewClicked method, and undoes both in unbind. The constructor looks up
 * fourteen views by id under a source view, casts each to its field's type and keeps the five
 * clickable ones in its own fields. unbind later nulls the activity's fields and detaches those
 * five listeners. Build it once, after the layout is set, and call unbind at most once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private PersonalInfoActivity target;

  /**
   * Each clickable view is kept in a field so that unbind can take the listener off that exact
   * view.
   */
  private View avatarView;

  private View sectionIdView;

  private View sectionCarView;

  private View sectionIdCardView;

  private View logoutBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the quoted description names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    avatarView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls onViewClicked once; every one of the five listeners passes
    // the clicked view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in a single step.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.phoneValTv = Utils.findRequiredViewAsType(source, R.id.phoneValTv, "field 'phoneValTv'", TextView.class);
    target.authIdTv = Utils.findRequiredViewAsType(source, R.id.authIdTv, "field 'authIdTv'", TextView.class);
    target.authDrive1Tv = Utils.findRequiredViewAsType(source, R.id.authDrive1Tv, "field 'authDrive1Tv'", TextView.class);
    target.authDrive2Tv = Utils.findRequiredViewAsType(source, R.id.authDrive2Tv, "field 'authDrive2Tv'", TextView.class);
    target.authVehicleTv = Utils.findRequiredViewAsType(source, R.id.authVehicleTv, "field 'authVehicleTv'", TextView.class);
    target.authIdImg = Utils.findRequiredViewAsType(source, R.id.authIdImg, "field 'authIdImg'", ImageView.class);
    target.authDrive1Img = Utils.findRequiredViewAsType(source, R.id.authDrive1Img, "field 'authDrive1Img'", ImageView.class);
    target.authDrive2Img = Utils.findRequiredViewAsType(source, R.id.authDrive2Img, "field 'authDrive2Img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.section_id, "field 'sectionId' and method 'onViewClicked'");
    target.sectionId = Utils.castView(view, R.id.section_id, "field 'sectionId'", ConstraintLayout.class);
    sectionIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section_car, "field 'sectionCar' and method 'onViewClicked'");
    target.sectionCar = Utils.castView(view, R.id.section_car, "field 'sectionCar'", ConstraintLayout.class);
    sectionCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.section_id_card, "field 'sectionIdCard' and method 'onViewClicked'");
    target.sectionIdCard = Utils.castView(view, R.id.section_id_card, "field 'sectionIdCard'", ConstraintLayout.class);
    sectionIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onViewClicked'");
    target.logoutBtn = Utils.castView(view, R.id.logoutBtn, "field 'logoutBtn'", Button.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds views after unbinding.
    target.avatar = null;
    target.nameTv = null;
    target.phoneValTv = null;
    target.authIdTv = null;
    target.authDrive1Tv = null;
    target.authDrive2Tv = null;
    target.authVehicleTv = null;
    target.authIdImg = null;
    target.authDrive1Img = null;
    target.authDrive2Img = null;
    target.sectionId = null;
    target.sectionCar = null;
    target.sectionIdCard = null;
    target.logoutBtn = null;

    // Each anonymous listener captured target, so leaving them attached would keep the activity
    // reachable from its views.
    avatarView.setOnClickListener(null);
    avatarView = null;
    sectionIdView.setOnClickListener(null);
    sectionIdView = null;
    sectionCarView.setOnClickListener(null);
    sectionCarView = null;
    sectionIdCardView.setOnClickListener(null);
    sectionIdCardView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
  }
}
