/*
 * Connects OverDueAssignmentFragment to its layout by looking up four views and giving each a
 * click listener that calls a method on the fragment. image_dash_icon calls clickOnBackButton,
 * iv_logout calls clickOnLogout, tv_notifi_count calls onClickNotification and tv_heading calls
 * clickOnBack. The first three views are also stored in fields of the fragment; tv_heading only
 * gets a listener. unbind clears those fields and all four listeners, and throws
 * IllegalStateException if called a second time.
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

public class OverDueAssignmentFragment_ViewBinding implements Unbinder {
  private OverDueAssignmentFragment target;

  /**
   * These are held only so unbind can remove each view's listener; view2131689602 holds
   * tv_heading, which has no field on the fragment.
   */
  private View view2131689601;

  private View view2131689603;

  private View view2131689604;

  private View view2131689602;

  @UiThread
  public OverDueAssignmentFragment_ViewBinding(final OverDueAssignmentFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_dash_icon, "field 'image_dash_icon' and method 'clickOnBackButton'");
    target.image_dash_icon = Utils.castView(view, R.id.image_dash_icon, "field 'image_dash_icon'", ImageView.class);
    view2131689601 = view;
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
    // The description names only the method because tv_heading is not stored on the fragment; the
    // lookup still requires the id to be in the layout.
    view = Utils.findRequiredView(source, R.id.tv_heading, "method 'clickOnBack'");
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
    OverDueAssignmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three stored views are nulled on the fragment; the lines below remove all four
    // listeners.
    target.image_dash_icon = null;
    target.iv_logout = null;
    target.tv_notifi_count = null;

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
