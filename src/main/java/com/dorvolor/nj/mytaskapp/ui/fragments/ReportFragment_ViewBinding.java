/*
 * Connects a ReportFragment to the views of its layout. The constructor finds each required view
 * by id and assigns eight target fields. It attaches debouncing click listeners that forward to
 * five of the fragment's click methods, while the four spinners get fields only. Views carrying a
 * listener are also held here so unbind can detach them. unbind clears the fragment's fields and
 * those listeners and may run only once.
 */
package com.dorvolor.nj.mytaskapp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolor.nj.mytaskapp.R;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private ReportFragment target;

  /**
   * Held only for listener removal; the spinners need no such reference because nothing is
   * attached to them.
   */
  private View imageDashIconView;

  private View ivLogoutView;

  private View layoutGenerateView;

  private View tvNotifiCountView;

  private View tvHeadingView;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_dash_icon, "field 'image_dash_icon' and method 'clickOnBackButton'");
    target.image_dash_icon = Utils.castView(view, R.id.image_dash_icon, "field 'image_dash_icon'", ImageView.class);
    imageDashIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBackButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logout, "field 'iv_logout' and method 'clickOnLogout'");
    target.iv_logout = Utils.castView(view, R.id.iv_logout, "field 'iv_logout'", ImageView.class);
    ivLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnLogout();
      }
    });
    // findRequiredViewAsType both finds and casts; a missing id or a view of another type fails
    // with the given description.
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", Spinner.class);
    target.sbu = Utils.findRequiredViewAsType(source, R.id.sbu, "field 'sbu'", Spinner.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", Spinner.class);
    target.task_type = Utils.findRequiredViewAsType(source, R.id.task_type, "field 'task_type'", Spinner.class);
    // The generate layout is both a field and the trigger for reportGenerator, so it gets a field,
    // a kept reference and a listener.
    view = Utils.findRequiredView(source, R.id.layout_generate, "field 'layout_generate' and method 'reportGenerator'");
    target.layout_generate = Utils.castView(view, R.id.layout_generate, "field 'layout_generate'", RelativeLayout.class);
    layoutGenerateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportGenerator();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notifi_count, "field 'tv_notifi_count' and method 'onClickNotification'");
    target.tv_notifi_count = Utils.castView(view, R.id.tv_notifi_count, "field 'tv_notifi_count'", TextView.class);
    tvNotifiCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    // The heading has no field in the fragment; only its click is wired, to clickOnBack.
    view = Utils.findRequiredView(source, R.id.tv_heading, "method 'clickOnBack'");
    tvHeadingView = view;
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
    ReportFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_dash_icon = null;
    target.iv_logout = null;
    target.department = null;
    target.sbu = null;
    target.location = null;
    target.task_type = null;
    target.layout_generate = null;
    target.tv_notifi_count = null;

    // Dropping the listeners releases the anonymous classes that capture the fragment.
    imageDashIconView.setOnClickListener(null);
    imageDashIconView = null;
    ivLogoutView.setOnClickListener(null);
    ivLogoutView = null;
    layoutGenerateView.setOnClickListener(null);
    layoutGenerateView = null;
    tvNotifiCountView.setOnClickListener(null);
    tvNotifiCountView = null;
    tvHeadingView.setOnClickListener(null);
    tvHeadingView = null;
  }
}
