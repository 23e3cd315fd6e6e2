/*
 * The constructor finds each view by id, stores it in the activity's fields and wires the submit
 * click; unbind reverses this and may run only once.
 */
package com.dorvolor.nj.mytaskapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolor.nj.mytaskapp.R;

/**
 * Assigns LoginActivity's two fields and its submit button, and sends the button's clicks to
 * clickListnerSubmit.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnSubmitView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the layout
    // has no such id.
    view = Utils.findRequiredView(source, R.id.login_btn_submit, "field 'login_btn_submit' and method 'clickListnerSubmit'");
    target.login_btn_submit = Utils.castView(view, R.id.login_btn_submit, "field 'login_btn_submit'", Button.class);
    loginBtnSubmitView = view;
    // The debouncing listener drops a further click until the main looper has run, so a double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListnerSubmit();
      }
    });
    target.login_et_login = Utils.findRequiredViewAsType(source, R.id.login_et_login, "field 'login_et_login'", EditText.class);
    target.login_et_password = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'login_et_password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_btn_submit = null;
    target.login_et_login = null;
    target.login_et_password = null;

    // Removing the listener drops the button's hold on the activity through the click callback.
    loginBtnSubmitView.setOnClickListener(null);
    loginBtnSubmitView = null;
  }
}
