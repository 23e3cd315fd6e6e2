/*
 * Binds FinalReportFragment to its inflated view: the constructor finds four views by id, casts
 * three of them into the fragment's fields, and gives all four a debounced click listener that
 * calls the matching fragment method. The View fields keep each view so unbind can later remove
 * its listener. unbind clears the fragment fields, the listeners and the stored views, and can run
 * only once per binding.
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

public class FinalReportFragment_ViewBinding implements Unbinder {
  private FinalReportFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131689765;

  private View view2131689603;

  private View view2131689604;

  private View view2131689602;

  @UiThread
  public FinalReportFragment_ViewBinding(final FinalReportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.image_dash_icon_back, "field 'image_dash_icon_back' and method 'clickOnBackButton'");
    target.image_dash_icon_back = Utils.castView(view, R.id.image_dash_icon_back, "field 'image_dash_icon_back'", ImageView.class);
    view2131689765 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not call the handler twice.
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
    // tv_heading has a click method but no field in the fragment, so there is no cast and nothing
    // to null in unbind.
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
    FinalReportFragment target = this.target;
    // A second unbind on the same binding throws, because target was already set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_dash_icon_back = null;
    target.iv_logout = null;
    target.tv_notifi_count = null;

    view2131689765.setOnClickListener(null);
    view2131689765 = null;
    view2131689603.setOnClickListener(null);
    view2131689603 = null;
    view2131689604.setOnClickListener(null);
    view2131689604 = null;
    view2131689602.setOnClickListener(null);
    view2131689602 = null;
  }
}
