/*
 * Binds the views of the authentication screen to activity fields by resource id and routes clicks
 * on six of them to the activity's single onViewClicked(View). That method receives the clicked
 * view, so it can tell the buttons apart. The binding keeps its own reference to each clickable
 * view so unbind can remove the listeners after the activity's fields are cleared. Construction
 * has to happen once the views exist, and unbind is allowed exactly once.
 */
package com.talrilor.driver.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as already cleared.
   */
  private AuthActivity target;

  /**
   * This and the five fields below exist only so unbind can detach the click listener from the
   * same view instance that received it.
   */
  private View uploadAvatarBtnView;

  private View uploadDriveIdBtn1View;

  private View modifyBtn1View;

  private View upDriveIdBtn2View;

  private View modifyBtn2View;

  private View nextBtnView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    // Temporary reused for each clickable view: it is fetched once as a plain View, stored, and
    // given a listener, so the field, the kept reference and the listener all refer to one
    // instance.
    View view;
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.avatarAuthImg = Utils.findRequiredViewAsType(source, R.id.avatarAuthImg, "field 'avatarAuthImg'", ImageView.class);
    target.circleAvatar = Utils.findRequiredViewAsType(source, R.id.circleAvatar, "field 'circleAvatar'", ImageView.class);
    // The error text names both the field and the click method, so a missing id reports everything
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.uploadAvatarBtn, "field 'uploadAvatarBtn' and method 'onViewClicked'");
    // Throws if the view with this id is not an ImageView; the layout type has to match the
    // field's type.
    target.uploadAvatarBtn = Utils.castView(view, R.id.uploadAvatarBtn, "field 'uploadAvatarBtn'", ImageView.class);
    uploadAvatarBtnView = view;
    // After one click, ButterKnife's debouncing listener ignores clicks on any debounced view
    // until the main thread re-enables them, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which is the uploadAvatarBtn view, on to the activity's shared
        // handler.
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, unlike modifyBtn1 and modifyBtn2, so taps on it do not reach
    // onViewClicked through this binding.
    target.modifyAvatarBtn = Utils.findRequiredViewAsType(source, R.id.modifyAvatarBtn, "field 'modifyAvatarBtn'", ImageView.class);
    target.avatarSecTv = Utils.findRequiredViewAsType(source, R.id.avatarSecTv, "field 'avatarSecTv'", TextView.class);
    target.realNameValTv = Utils.findRequiredViewAsType(source, R.id.realNameValTv, "field 'realNameValTv'", EditText.class);
    target.driverSecTv = Utils.findRequiredViewAsType(source, R.id.driverSecTv, "field 'driverSecTv'", TextView.class);
    target.driverAuthImg = Utils.findRequiredViewAsType(source, R.id.driverAuthImg, "field 'driverAuthImg'", ImageView.class);
    target.vehicleSecTv = Utils.findRequiredViewAsType(source, R.id.vehicleSecTv, "field 'vehicleSecTv'", TextView.class);
    target.vehicleAuthImg = Utils.findRequiredViewAsType(source, R.id.vehicleAuthImg, "field 'vehicleAuthImg'", ImageView.class);
    // Same pattern as the avatar button: one lookup, then a cast for the field, a kept reference
    // and a debounced listener into the shared handler.
    view = Utils.findRequiredView(source, R.id.uploadDriveIdBtn1, "field 'uploadDriveIdBtn1' and method 'onViewClicked'");
    target.uploadDriveIdBtn1 = Utils.castView(view, R.id.uploadDriveIdBtn1, "field 'uploadDriveIdBtn1'", ImageView.class);
    uploadDriveIdBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyBtn1, "field 'modifyBtn1' and method 'onViewClicked'");
    target.modifyBtn1 = Utils.castView(view, R.id.modifyBtn1, "field 'modifyBtn1'", ImageView.class);
    modifyBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upDriveIdBtn2, "field 'upDriveIdBtn2' and method 'onViewClicked'");
    target.upDriveIdBtn2 = Utils.castView(view, R.id.upDriveIdBtn2, "field 'upDriveIdBtn2'", ImageView.class);
    upDriveIdBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyBtn2, "field 'modifyBtn2' and method 'onViewClicked'");
    target.modifyBtn2 = Utils.castView(view, R.id.modifyBtn2, "field 'modifyBtn2'", ImageView.class);
    modifyBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // tv1ValTv is looked up as an EditText while tv2ValTv and tv3ValTv are TextViews; each class
    // must match the layout or the lookup throws.
    target.tv1ValTv = Utils.findRequiredViewAsType(source, R.id.tv1ValTv, "field 'tv1ValTv'", EditText.class);
    target.tv2ValTv = Utils.findRequiredViewAsType(source, R.id.tv2ValTv, "field 'tv2ValTv'", TextView.class);
    target.tv3ValTv = Utils.findRequiredViewAsType(source, R.id.tv3ValTv, "field 'tv3ValTv'", TextView.class);
    target.engineNumValTv = Utils.findRequiredViewAsType(source, R.id.engineNumValTv, "field 'engineNumValTv'", EditText.class);
    target.registTimeValTv = Utils.findRequiredViewAsType(source, R.id.registTimeValTv, "field 'registTimeValTv'", TextView.class);
    target.authResSection1 = Utils.findRequiredViewAsType(source, R.id.authResSection1, "field 'authResSection1'", ConstraintLayout.class);
    target.authResSection2 = Utils.findRequiredViewAsType(source, R.id.authResSection2, "field 'authResSection2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    // nextBtn is cast to TextView, not ImageView, so the layout must use a TextView or a subclass
    // for this id.
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ownerValTv = Utils.findRequiredViewAsType(source, R.id.ownerValTv, "field 'ownerValTv'", EditText.class);
    target.plateNumberValTv = Utils.findRequiredViewAsType(source, R.id.plateNumberValTv, "field 'plateNumberValTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so this.target can be nulled before the clearing steps run.
    AuthActivity target = this.target;
    // A second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;
    target.avatarAuthImg = null;
    target.circleAvatar = null;
    target.uploadAvatarBtn = null;
    target.modifyAvatarBtn = null;
    target.avatarSecTv = null;
    target.realNameValTv = null;
    target.driverSecTv = null;
    target.driverAuthImg = null;
    target.vehicleSecTv = null;
    target.vehicleAuthImg = null;
    target.uploadDriveIdBtn1 = null;
    target.modifyBtn1 = null;
    target.upDriveIdBtn2 = null;
    target.modifyBtn2 = null;
    target.scrollView = null;
    target.tv1ValTv = null;
    target.tv2ValTv = null;
    target.tv3ValTv = null;
    target.engineNumValTv = null;
    target.registTimeValTv = null;
    target.authResSection1 = null;
    target.authResSection2 = null;
    target.nextBtn = null;
    target.ownerValTv = null;
    target.plateNumberValTv = null;

    // Listeners are removed through the binding's own view references, because the activity's
    // fields were nulled above. Each reference is then dropped, so the binding holds no views
    // after unbind.
    uploadAvatarBtnView.setOnClickListener(null);
    uploadAvatarBtnView = null;
    uploadDriveIdBtn1View.setOnClickListener(null);
    uploadDriveIdBtn1View = null;
    modifyBtn1View.setOnClickListener(null);
    modifyBtn1View = null;
    upDriveIdBtn2View.setOnClickListener(null);
    upDriveIdBtn2View = null;
    modifyBtn2View.setOnClickListener(null);
    modifyBtn2View = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
