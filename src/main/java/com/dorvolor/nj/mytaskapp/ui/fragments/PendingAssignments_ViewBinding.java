/*
 * Wires the views of a PendingAssignments target to its fields and click handlers, and undoes that
 * wiring on unbind. The constructor finds four views by id in the source hierarchy and stores
 * three of them in the target's fields. It gives each of the four a debouncing click listener that
 * calls one target method, and keeps its own reference to each one so unbind can detach it. unbind
 * may run once after the constructor; a second call throws.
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

public class PendingAssignments_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is what marks the bindings as
   * cleared.
   */
  private PendingAssignments target;

  /**
   * These four view references are held only so unbind can remove the listeners; the target's own
   * fields are cleared separately.
   */
  private View imageDashIconView;

  private View ivLogoutView;

  private View tvNotifiCountView;

  private View tvHeadingView;

  @UiThread
  public PendingAssignments_ViewBinding(final PendingAssignments target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text when the id is missing from source, so a
    // layout lacking any of these ids cannot be bound.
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
    view = Utils.findRequiredView(source, R.id.tv_notifi_count, "field 'tv_notifi_count' and method 'onClickNotification'");
    target.tv_notifi_count = Utils.castView(view, R.id.tv_notifi_count, "field 'tv_notifi_count'", TextView.class);
    tvNotifiCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    // The heading is bound only for its click, so the target gets no field for it, but the view is
    // still kept here so its listener can be removed.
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
    PendingAssignments target = this.target;
    // Guards against a second unbind; the target is captured locally first so its fields can still
    // be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_dash_icon = null;
    target.iv_logout = null;
    target.tv_notifi_count = null;

    // Removing each listener drops the anonymous class that holds the target, so the views no
    // longer reach it.
    imageDashIconView.setOnClickListener(null);
    imageDashIconView = null;
    ivLogoutView.setOnClickListener(null);
    ivLogoutView = null;
    tvNotifiCountView.setOnClickListener(null);
    tvNotifiCountView = null;
    tvHeadingView.setOnClickListener(null);
    tvHeadingView = null;
  }
}
