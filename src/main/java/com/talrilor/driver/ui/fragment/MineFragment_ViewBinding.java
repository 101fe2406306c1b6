/*
 * Binds the views of MineFragment's layout into the fragment's fields and routes their clicks. The
 * constructor looks up each view by resource id inside source, casts it to the field's type and
 * stores it on the target. Fourteen of these views also get a debouncing click listener that
 * forwards to target.onViewClicked, so that single method has to branch on which view was clicked.
 * The clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind works only once and nulls every field the constructor set.
 */
package com.talrilor.driver.ui.fragment;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private MineFragment target;

  /**
   * Raw View for a clickable widget, kept so unbind can remove the listener installed on it. Each
   * field below ending in View follows the same pattern, one per view wired to onViewClicked.
   */
  private View settingIvView;

  private View avatarView;

  private View nameTvView;

  private View authBtnView;

  private View arrow1View;

  private View sheetSectionView;

  private View transBtnView;

  private View evaluateBtnView;

  private View cancelBtnView;

  private View evaManageServView;

  private View driverAsistantServView;

  private View adviceServView;

  private View shareServView;

  private View loginTvView;

  /**
   * Must run on the main thread after the layout in source exists. Every lookup is required: if an
   * id is absent from source, the ButterKnife lookup throws an exception whose message includes
   * the description string, such as "field 'settingIv' and method 'onViewClicked'". A layout
   * missing any of these ids therefore fails here rather than leaving a null field to crash later.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first and then cast with castView. The uncast
    // reference is the one the listener is set on and the one settingIvView keeps for unbind.
    view = Utils.findRequiredView(source, R.id.settingIv, "field 'settingIv' and method 'onViewClicked'");
    target.settingIv = Utils.castView(view, R.id.settingIv, "field 'settingIv'", ImageView.class);
    settingIvView = view;
    // The debouncing listener suppresses rapid repeat taps before calling doClick. The clicked
    // view is passed on unchanged so onViewClicked can tell the fourteen sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as authTv are found and cast in one step and get no listener, so
    // they have no matching View field to clean up.
    target.authTv = Utils.findRequiredViewAsType(source, R.id.authTv, "field 'authTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nameTv, "field 'nameTv' and method 'onViewClicked'");
    target.nameTv = Utils.castView(view, R.id.nameTv, "field 'nameTv'", TextView.class);
    nameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authBtn, "field 'authBtn' and method 'onViewClicked'");
    target.authBtn = Utils.castView(view, R.id.authBtn, "field 'authBtn'", TextView.class);
    authBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.plateNumTv = Utils.findRequiredViewAsType(source, R.id.plateNumTv, "field 'plateNumTv'", TextView.class);
    // vline1 and the other divider fields are stored as plain View, so no cast or type check is
    // made for them.
    target.vline1 = Utils.findRequiredView(source, R.id.vline1, "field 'vline1'");
    target.truckTypeTv = Utils.findRequiredViewAsType(source, R.id.truckTypeTv, "field 'truckTypeTv'", TextView.class);
    target.vline2 = Utils.findRequiredView(source, R.id.vline2, "field 'vline2'");
    target.truckLengthTv = Utils.findRequiredViewAsType(source, R.id.truckLengthTv, "field 'truckLengthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrow1, "field 'arrow1' and method 'onViewClicked'");
    target.arrow1 = Utils.castView(view, R.id.arrow1, "field 'arrow1'", ImageView.class);
    arrow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ConstraintLayout.class);
    target.lineV1 = Utils.findRequiredView(source, R.id.lineV1, "field 'lineV1'");
    target.sheetTv = Utils.findRequiredViewAsType(source, R.id.sheetTv, "field 'sheetTv'", TextView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sheetSection, "field 'sheetSection' and method 'onViewClicked'");
    target.sheetSection = Utils.castView(view, R.id.sheetSection, "field 'sheetSection'", ConstraintLayout.class);
    sheetSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transBtn, "field 'transBtn' and method 'onViewClicked'");
    target.transBtn = Utils.castView(view, R.id.transBtn, "field 'transBtn'", ConstraintLayout.class);
    transBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluateBtn, "field 'evaluateBtn' and method 'onViewClicked'");
    target.evaluateBtn = Utils.castView(view, R.id.evaluateBtn, "field 'evaluateBtn'", ConstraintLayout.class);
    evaluateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", ConstraintLayout.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineV2 = Utils.findRequiredView(source, R.id.lineV2, "field 'lineV2'");
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.serviceTv, "field 'serviceTv'", TextView.class);
    // serviceSection gets no click handler of its own, whereas evaManageServ, driverAsistantServ,
    // adviceServ and shareServ each do.
    target.serviceSection = Utils.findRequiredViewAsType(source, R.id.serviceSection, "field 'serviceSection'", ConstraintLayout.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.eva_manage_serv, "field 'evaManageServ' and method 'onViewClicked'");
    target.evaManageServ = Utils.castView(view, R.id.eva_manage_serv, "field 'evaManageServ'", ConstraintLayout.class);
    evaManageServView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_asistant_serv, "field 'driverAsistantServ' and method 'onViewClicked'");
    target.driverAsistantServ = Utils.castView(view, R.id.driver_asistant_serv, "field 'driverAsistantServ'", ConstraintLayout.class);
    driverAsistantServView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arrow4 = Utils.findRequiredViewAsType(source, R.id.arrow4, "field 'arrow4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.advice_serv, "field 'adviceServ' and method 'onViewClicked'");
    target.adviceServ = Utils.castView(view, R.id.advice_serv, "field 'adviceServ'", ConstraintLayout.class);
    adviceServView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_serv, "field 'shareServ' and method 'onViewClicked'");
    target.shareServ = Utils.castView(view, R.id.share_serv, "field 'shareServ'", ConstraintLayout.class);
    shareServView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ordersIntrans = Utils.findRequiredViewAsType(source, R.id.orders_intrans, "field 'ordersIntrans'", TextView.class);
    target.ordersWaiteva = Utils.findRequiredViewAsType(source, R.id.orders_waiteva, "field 'ordersWaiteva'", TextView.class);
    target.ordersCancel = Utils.findRequiredViewAsType(source, R.id.orders_cancel, "field 'ordersCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.loginTv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // truckInfoCL is typed as View, so it is bound without a cast.
    target.truckInfoCL = Utils.findRequiredView(source, R.id.truckInfoCL, "field 'truckInfoCL'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Copying target into a local and clearing the field before doing any work makes a repeated
    // call fail fast with IllegalStateException instead of hitting the already-nulled View fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references lets the old view tree be collected while the fragment
    // instance lives on. It also makes any later use of a stale widget show up as a null field.
    target.settingIv = null;
    target.avatar = null;
    target.authTv = null;
    target.nameTv = null;
    target.authBtn = null;
    target.plateNumTv = null;
    target.vline1 = null;
    target.truckTypeTv = null;
    target.vline2 = null;
    target.truckLengthTv = null;
    target.arrow1 = null;
    target.header = null;
    target.lineV1 = null;
    target.sheetTv = null;
    target.arrow2 = null;
    target.sheetSection = null;
    target.transBtn = null;
    target.evaluateBtn = null;
    target.cancelBtn = null;
    target.lineV2 = null;
    target.serviceTv = null;
    target.serviceSection = null;
    target.arrow3 = null;
    target.evaManageServ = null;
    target.driverAsistantServ = null;
    target.arrow4 = null;
    target.adviceServ = null;
    target.shareServ = null;
    target.ordersIntrans = null;
    target.ordersWaiteva = null;
    target.ordersCancel = null;
    target.loginTv = null;
    target.truckInfoCL = null;

    // Each anonymous listener captures target, so it is removed from its view before the view
    // field is cleared. Without this, a view that outlives this binding would keep the fragment
    // reachable.
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    authBtnView.setOnClickListener(null);
    authBtnView = null;
    arrow1View.setOnClickListener(null);
    arrow1View = null;
    sheetSectionView.setOnClickListener(null);
    sheetSectionView = null;
    transBtnView.setOnClickListener(null);
    transBtnView = null;
    evaluateBtnView.setOnClickListener(null);
    evaluateBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    evaManageServView.setOnClickListener(null);
    evaManageServView = null;
    driverAsistantServView.setOnClickListener(null);
    driverAsistantServView = null;
    adviceServView.setOnClickListener(null);
    adviceServView = null;
    shareServView.setOnClickListener(null);
    shareServView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
