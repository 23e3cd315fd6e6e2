/*
 * Connects AssignmentAndTask's annotated fields and click methods to the views of its layout, and
 * later disconnects them. The constructor looks up each view by id, assigns image_dash_icon and
 * tv_notifi_count, keeps every clicked view in a field, and routes its clicks to the matching
 * fragment method. unbind reverses all of this.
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

public class AssignmentAndTask_ViewBinding implements Unbinder {
  private AssignmentAndTask target;

  private View view2131689601;

  private View view2131689604;

  private View view2131689602;

  private View view2131689603;

  /**
   * findRequiredView throws if an id is missing from source, and castView throws if the view is
   * not of the expected class, so a layout change fails at bind time rather than later.
   */
  @UiThread
  public AssignmentAndTask_ViewBinding(final AssignmentAndTask target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_dash_icon, "field 'image_dash_icon' and method 'clickOnBackButton'");
    target.image_dash_icon = Utils.castView(view, R.id.image_dash_icon, "field 'image_dash_icon'", ImageView.class);
    view2131689601 = view;
    // DebouncingOnClickListener ignores clicks that follow one just handled until it re-enables
    // itself on a later pass of the message loop, so a quick double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBackButton();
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
    // tv_heading and iv_logout are bound for clicks only, and no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.tv_heading, "method 'clickOnBack'");
    view2131689602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logout, "method 'clickOnLogout'");
    view2131689603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignmentAndTask target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_dash_icon = null;
    target.tv_notifi_count = null;

    // Removing each listener drops its reference to the fragment, so the views no longer keep the
    // fragment reachable.
    view2131689601.setOnClickListener(null);
    view2131689601 = null;
    view2131689604.setOnClickListener(null);
    view2131689604 = null;
    view2131689602.setOnClickListener(null);
    view2131689602 = null;
    view2131689603.setOnClickListener(null);
    view2131689603 = null;
  }
}
