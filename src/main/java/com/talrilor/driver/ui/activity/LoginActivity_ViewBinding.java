/*
 * Binds the login screen's eight views into LoginActivity's fields: the phone and code inputs, the
 * code and login buttons, the agreement checkbox, the close button, and two text links. The
 * constructor looks each view up by id under source. unbind nulls every field, and can run only
 * once.
 */
package com.talrilor.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as released.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted string names the field in that error.
    target.phoneNoEdit = Utils.findRequiredViewAsType(source, R.id.phoneNoEdit, "field 'phoneNoEdit'", EditText.class);
    target.verificationEdit = Utils.findRequiredViewAsType(source, R.id.verificationEdit, "field 'verificationEdit'", EditText.class);
    target.verificationBtn = Utils.findRequiredViewAsType(source, R.id.verificationBtn, "field 'verificationBtn'", Button.class);
    target.protocolBox = Utils.findRequiredViewAsType(source, R.id.protocolBox, "field 'protocolBox'", CheckBox.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageButton.class);
    target.protocolTxt = Utils.findRequiredViewAsType(source, R.id.protocolTxt, "field 'protocolTxt'", TextView.class);
    target.customServiceTxt = Utils.findRequiredViewAsType(source, R.id.customServiceTxt, "field 'customServiceTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.phoneNoEdit = null;
    target.verificationEdit = null;
    target.verificationBtn = null;
    target.protocolBox = null;
    target.loginBtn = null;
    target.closeBtn = null;
    target.protocolTxt = null;
    target.customServiceTxt = null;
  }
}
