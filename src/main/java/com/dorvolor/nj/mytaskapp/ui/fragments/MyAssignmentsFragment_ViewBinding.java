/*
 * Connects MyAssignmentsFragment to its layout. The constructor looks up the three section layouts
 * and stores them in the fragment's fields. It also sets click listeners that call onClickOverdue,
 * onClickUpcomming and onClickPending. unbind undoes this and may run only once; a second call
 * throws IllegalStateException because target has already been cleared.
 */
package com.dorvolor.nj.mytaskapp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolor.nj.mytaskapp.R;

public class MyAssignmentsFragment_ViewBinding implements Unbinder {
  private MyAssignmentsFragment target;

  /**
   * The bound views are kept here so unbind can remove their click listeners after the fragment's
   * own fields are cleared.
   */
  private View view2131689806;

  private View view2131689808;

  private View view2131689811;

  @UiThread
  public MyAssignmentsFragment_ViewBinding(final MyAssignmentsFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method for the error raised when the id is
    // absent from the layout. castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_overdue, "field 'layout_overdue' and method 'onClickOverdue'");
    target.layout_overdue = Utils.castView(view, R.id.layout_overdue, "field 'layout_overdue'", LinearLayout.class);
    view2131689806 = view;
    // DebouncingOnClickListener filters out a click that follows the previous one too quickly, so
    // a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOverdue();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_upcomming, "field 'layout_upcomming' and method 'onClickUpcomming'");
    target.layout_upcomming = Utils.castView(view, R.id.layout_upcomming, "field 'layout_upcomming'", LinearLayout.class);
    view2131689808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpcomming();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pending, "field 'layout_pending' and method 'onClickPending'");
    target.layout_pending = Utils.castView(view, R.id.layout_pending, "field 'layout_pending'", LinearLayout.class);
    view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPending();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssignmentsFragment target = this.target;
    // Clearing target first makes any later call fail at this check rather than touch the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_overdue = null;
    target.layout_upcomming = null;
    target.layout_pending = null;

    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689808.setOnClickListener(null);
    view2131689808 = null;
    view2131689811.setOnClickListener(null);
    view2131689811 = null;
  }
}
