/*
 * Implements ButterKnife's Unbinder for DashBoard. The constructor looks up eight FrameLayout
 * fields in a given view tree, and unbind clears them again.
 */
package com.dorvolor.nj.mytaskapp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolor.nj.mytaskapp.R;

public class DashBoard_ViewBinding implements Unbinder {
  private DashBoard target;

  @UiThread
  public DashBoard_ViewBinding(DashBoard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view is not a FrameLayout; the
    // quoted field name goes into that error message.
    target.dash_create_task = Utils.findRequiredViewAsType(source, R.id.dash_create_task, "field 'dash_create_task'", FrameLayout.class);
    target.mytask_list = Utils.findRequiredViewAsType(source, R.id.mytask_list, "field 'mytask_list'", FrameLayout.class);
    target.dash_pending = Utils.findRequiredViewAsType(source, R.id.dash_pending, "field 'dash_pending'", FrameLayout.class);
    target.dash_upcoming = Utils.findRequiredViewAsType(source, R.id.dash_upcoming, "field 'dash_upcoming'", FrameLayout.class);
    target.dash_overdue = Utils.findRequiredViewAsType(source, R.id.dash_overdue, "field 'dash_overdue'", FrameLayout.class);
    target.layout_logout = Utils.findRequiredViewAsType(source, R.id.layout_logout, "field 'layout_logout'", FrameLayout.class);
    target.layout_logout1 = Utils.findRequiredViewAsType(source, R.id.layout_logout1, "field 'layout_logout1'", FrameLayout.class);
    target.layout_report = Utils.findRequiredViewAsType(source, R.id.layout_report, "field 'layout_report'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoard target = this.target;
    // A second unbind throws, because the first one clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dash_create_task = null;
    target.mytask_list = null;
    target.dash_pending = null;
    target.dash_upcoming = null;
    target.dash_overdue = null;
    target.layout_logout = null;
    target.layout_logout1 = null;
    target.layout_report = null;
  }
}
