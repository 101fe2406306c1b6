/*
 * ButterKnife view binding for AddRouteActivity: the constructor looks up each @BindView id in the
 * source view and assigns the result to the matching activity field, and unbind clears those
 * fields again. The one-argument constructor binds against the activity's window decor view, so
 * the layout must already be set.
 */
package com.talrilor.driver.ui.activity.route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.cyflowlayoutlibrary.FlowLayoutScrollView;
import com.talrilor.driver.R;

public class AddRouteActivity_ViewBinding implements Unbinder {
  private AddRouteActivity target;

  @UiThread
  public AddRouteActivity_ViewBinding(AddRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRouteActivity_ViewBinding(AddRouteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout mismatch shows at bind time.
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    target.fLoadPlace = Utils.findRequiredViewAsType(source, R.id.fLoadPlace, "field 'fLoadPlace'", FlowLayoutScrollView.class);
    target.flUnLoadPlace = Utils.findRequiredViewAsType(source, R.id.flUnLoadPlace, "field 'flUnLoadPlace'", FlowLayoutScrollView.class);
    target.fCar = Utils.findRequiredViewAsType(source, R.id.fCar, "field 'fCar'", FlowLayoutScrollView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvText2'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tvText3, "field 'tvText3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRouteActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.confirmBtn = null;
    target.fLoadPlace = null;
    target.flUnLoadPlace = null;
    target.fCar = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.tvText3 = null;
  }
}
