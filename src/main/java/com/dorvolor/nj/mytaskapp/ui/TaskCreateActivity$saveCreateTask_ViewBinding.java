/*
 * Wires the tv_notifi_count view inside a given root view to the onClickNotification method of a
 * TaskCreateActivity.saveCreateTask object, and unbind detaches that click listener and drops both
 * references.
 */
package com.dorvolor.nj.mytaskapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolor.nj.mytaskapp.R;

public class TaskCreateActivity$saveCreateTask_ViewBinding implements Unbinder {
  private TaskCreateActivity.saveCreateTask target;

  private View view2131689604;

  @UiThread
  public TaskCreateActivity$saveCreateTask_ViewBinding(TaskCreateActivity.saveCreateTask target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_notifi_count, "method 'onClickNotification'");
    view2131689604 = view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a quick double tap triggers one call.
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
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131689604.setOnClickListener(null);
    view2131689604 = null;
  }
}
