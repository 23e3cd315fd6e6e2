/*
 * Binds NotificationActivity to its layout. The constructor stores the required back icon in a
 * field and sends debounced clicks on image_dash_icon to clickOnBackButton. It keeps that view so
 * that unbind, which may run only once, can detach the listener and clear the field.
 */
package com.dorvolor.nj.mytaskapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolor.nj.mytaskapp.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View view2131689601;

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    target.image_dash_icon_back = Utils.findRequiredViewAsType(source, R.id.image_dash_icon_back, "field 'image_dash_icon_back'", ImageView.class);
    // image_dash_icon is looked up only for its click handler and is not stored on the target; if
    // the id is missing, Utils throws an IllegalStateException that quotes the description string.
    view = Utils.findRequiredView(source, R.id.image_dash_icon, "method 'clickOnBackButton'");
    view2131689601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBackButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_dash_icon_back = null;

    // Removing the listener drops the anonymous listener, which holds the target, so the view no
    // longer keeps the activity reachable.
    view2131689601.setOnClickListener(null);
    view2131689601 = null;
  }
}
