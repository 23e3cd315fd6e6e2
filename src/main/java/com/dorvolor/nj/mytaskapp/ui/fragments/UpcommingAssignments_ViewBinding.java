/*
 * Binds an UpcommingAssignments target to views found under a source view. Three views are cast
 * and stored in the target's fields, and four views get debounced click listeners that call a
 * target method. The constructor does all the binding at once, and unbind undoes it. Unbind may
 * run only once, and a null target marks the binding as cleared.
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

public class UpcommingAssignments_ViewBinding implements Unbinder {
  private UpcommingAssignments target;

  /**
   * Each of these fields keeps a clicked view so that unbind can later remove its listener.
   */
  private View view2131689601;

  private View view2131689603;

  private View view2131689602;

  private View view2131689604;

  @UiThread
  public UpcommingAssignments_ViewBinding(final UpcommingAssignments target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the description string names
    // the field and method in that error.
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
    // tv_heading is looked up only for its click listener; no target field holds it.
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
    UpcommingAssignments target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_dash_icon = null;
    target.iv_logout = null;
    target.tv_notifi_count = null;

    // Removing the listeners stops the views from holding a reference to the target after
    // unbinding.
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
