/*
 * Binds MyTaskList's four header views to its fields and routes their clicks to its handler
 * methods. For each id, the constructor finds the required view in the inflated layout, casts it
 * to the field's type and keeps a private reference. It also installs a debouncing listener that
 * calls the matching MyTaskList method. unbind nulls the target's fields and removes the listeners
 * through those private references, and a second call throws.
 */
package com.dorvolor.nj.mytaskapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolor.nj.mytaskapp.R;

public class MyTaskList_ViewBinding implements Unbinder {
  private MyTaskList target;

  /**
   * These private references let unbind remove listeners after the target's own fields have been
   * nulled.
   */
  private View view2131689601;

  private View view2131689603;

  private View view2131689604;

  private View view2131689602;

  @UiThread
  public MyTaskList_ViewBinding(MyTaskList target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout missing the
    // view fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.image_dash_icon, "field 'image_dash_icon' and method 'clickOnBackButton'");
    target.image_dash_icon = Utils.castView(view, R.id.image_dash_icon, "field 'image_dash_icon'", ImageView.class);
    view2131689601 = view;
    // DebouncingOnClickListener accepts one click until its posted reset runs, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logout, "field 'iv_logout' and method 'clickOnLogout'");
    target.iv_logout = Utils.castView(view, R.id.iv_logout, "field 'iv_logout'", ImageView.class);
    view2131689603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notifi_count, "field 'tv_notifi_count' and method 'onClickNotification'");
    target.tv_notifi_count = Utils.castView(view, R.id.tv_notifi_count, "field 'tv_notifi_count'", TextView.class);
    view2131689604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heading, "field 'tv_heading' and method 'clickOnBack'");
    target.tv_heading = Utils.castView(view, R.id.tv_heading, "field 'tv_heading'", TextView.class);
    view2131689602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskList target = this.target;
    // The target is nulled just below, so this check makes any second unbind fail instead of
    // clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_dash_icon = null;
    target.iv_logout = null;
    target.tv_notifi_count = null;
    target.tv_heading = null;

    view2131689601.setOnClickListener(null);
    view2131689601 = null;
    view2131689603.setOnClickListener(null);
    view2131689603 = null;
    view2131689604.setOnClickListener(null);
    view2131689604 = null;
    view2131689602.setOnClickListener(null);
    view2131689602 = null;
  }
}
