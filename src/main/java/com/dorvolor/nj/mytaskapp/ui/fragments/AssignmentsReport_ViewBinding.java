/*
 * Links AssignmentsReport's three @BindView fields and @OnClick methods to views in its layout.
 * Each view is looked up once, cast to its field type and stored on the fragment. It also gets a
 * debounced click listener that forwards to the matching method. The view is kept here too, so
 * that unbind, allowed only once, can remove each listener and null the fragment's fields.
 */
package com.dorvolor.nj.mytaskapp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolor.nj.mytaskapp.R;

public class AssignmentsReport_ViewBinding implements Unbinder {
  private AssignmentsReport target;

  /**
   * These three fields hold the same views as the fragment's fields and exist so that unbind can
   * reach the listeners after the target has been cleared.
   */
  private View view2131689765;

  private View view2131689603;

  private View view2131689604;

  /**
   * source is the view passed to ButterKnife.bind in onCreateView. If any of the three ids is
   * missing or has the wrong type, Utils throws an IllegalStateException quoting the description.
   */
  @UiThread
  public AssignmentsReport_ViewBinding(final AssignmentsReport target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_dash_icon_back, "field 'image_dash_icon_back' and method 'clickOnBackButton'");
    target.image_dash_icon_back = Utils.castView(view, R.id.image_dash_icon_back, "field 'image_dash_icon_back'", ImageView.class);
    view2131689765 = view;
    // The debounced listener ignores a second click that arrives before the main thread re-enables
    // clicks, so clickOnBackButton does not start two DashBoard transactions from one double tap.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled before cleanup, so a second call throws "Bindings already cleared."
    // instead of touching views again.
    AssignmentsReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_dash_icon_back = null;
    target.iv_logout = null;
    target.tv_notifi_count = null;

    // Removing the listeners drops the anonymous listeners that hold the fragment, so the retained
    // views no longer reference it.
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
    view2131689603.setOnClickListener(null);
    view2131689603 = null;
    view2131689604.setOnClickListener(null);
    view2131689604 = null;
  }
}
