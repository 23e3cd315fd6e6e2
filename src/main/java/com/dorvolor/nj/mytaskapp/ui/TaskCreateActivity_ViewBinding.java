/*
 * Connects TaskCreateActivity's fields and handlers to views in its layout. The constructor finds
 * each required view, casts it to its field's type and attaches listeners that forward to the
 * activity: a text watcher on the description, and debounced clicks for the dates, create, back,
 * logout, notifications, cancel and heading. Each view that gets a listener is also kept in a
 * private field. That lets unbind, callable once, detach exactly what was attached and null every
 * field the constructor set.
 */
package com.dorvolor.nj.mytaskapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolor.nj.mytaskapp.R;

public class TaskCreateActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private TaskCreateActivity target;

  private View view2131689631;

  /**
   * This is the same watcher instance that was added, because removeTextChangedListener matches by
   * reference; a new instance would leave the original attached.
   */
  private TextWatcher view2131689631TextWatcher;

  private View view2131689634;

  private View view2131689633;

  private View view2131689645;

  private View view2131689601;

  private View view2131689603;

  private View view2131689604;

  private View view2131689646;

  private View view2131689602;

  /**
   * Must run on the UI thread. If a required id is missing from source or has the wrong type,
   * Utils throws an IllegalStateException that names the field or method from the description
   * string, and binding stops before later fields are set.
   */
  @UiThread
  public TaskCreateActivity_ViewBinding(final TaskCreateActivity target, View source) {
    this.target = target;

    View view;
    target.task_cre_sp_task_type = Utils.findRequiredViewAsType(source, R.id.task_cre_sp_task_type, "field 'task_cre_sp_task_type'", Spinner.class);
    target.task_cre_sp_project = Utils.findRequiredViewAsType(source, R.id.task_cre_sp_project, "field 'task_cre_sp_project'", Spinner.class);
    target.task_cre_sp_department = Utils.findRequiredViewAsType(source, R.id.task_cre_sp_department, "field 'task_cre_sp_department'", Spinner.class);
    target.task_cre_sp_reminders = Utils.findRequiredViewAsType(source, R.id.task_cre_sp_reminders, "field 'task_cre_sp_reminders'", Spinner.class);
    target.task_cre_sp_priority = Utils.findRequiredViewAsType(source, R.id.task_cre_sp_priority, "field 'task_cre_sp_priority'", Spinner.class);
    target.task_cre_et_title = Utils.findRequiredViewAsType(source, R.id.task_cre_et_title, "field 'task_cre_et_title'", EditText.class);
    // One lookup serves both the field and the watcher, so the activity's field and view2131689631
    // hold the same view instance.
    view = Utils.findRequiredView(source, R.id.task_cre_et_description, "field 'task_cre_et_description' and method 'descriptionTextChangedListner'");
    target.task_cre_et_description = Utils.castView(view, R.id.task_cre_et_description, "field 'task_cre_et_description'", EditText.class);
    view2131689631 = view;
    // Only onTextChanged forwards, and it fires on each edit, for example once per typed
    // character. The other two callbacks do nothing.
    view2131689631TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.descriptionTextChangedListner();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689631TextWatcher);
    view = Utils.findRequiredView(source, R.id.task_cre_tv_due_date, "field 'task_cre_tv_due_date' and method 'clickToOpenDatePicker'");
    target.task_cre_tv_due_date = Utils.castView(view, R.id.task_cre_tv_due_date, "field 'task_cre_tv_due_date'", TextView.class);
    view2131689634 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted back to the main thread, so a quick double tap calls clickToOpenDatePicker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToOpenDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_cre_tv_start_date, "field 'task_cre_tv_start_date' and method 'clickToOpenStartDate'");
    target.task_cre_tv_start_date = Utils.castView(view, R.id.task_cre_tv_start_date, "field 'task_cre_tv_start_date'", TextView.class);
    view2131689633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToOpenStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_cre_btn_create_task, "field 'task_cre_btn_create_task' and method 'clickListnerCreateTask'");
    target.task_cre_btn_create_task = Utils.castView(view, R.id.task_cre_btn_create_task, "field 'task_cre_btn_create_task'", Button.class);
    view2131689645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListnerCreateTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_dash_icon, "field 'image_dash_icon' and method 'clickOnBackButton'");
    target.image_dash_icon = Utils.castView(view, R.id.image_dash_icon, "field 'image_dash_icon'", ImageView.class);
    view2131689601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnBackButton();
      }
    });
    // These three views get fields only and no listeners, so unbind just nulls them.
    target.task_cre_et_attachment = Utils.findRequiredViewAsType(source, R.id.task_cre_et_attachment, "field 'task_cre_et_attachment'", TextView.class);
    target.task_cre_tv_doc1 = Utils.findRequiredViewAsType(source, R.id.task_cre_tv_doc1, "field 'task_cre_tv_doc1'", TextView.class);
    target.task_cre_tv_doc2 = Utils.findRequiredViewAsType(source, R.id.task_cre_tv_doc2, "field 'task_cre_tv_doc2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_logout, "field 'iv_logout' and method 'clickOnLogout'");
    target.iv_logout = Utils.castView(view, R.id.iv_logout, "field 'iv_logout'", ImageView.class);
    view2131689603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnLogout();
      }
    });
    target.tv_title_count = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tv_title_count'", TextView.class);
    target.tv_description_count = Utils.findRequiredViewAsType(source, R.id.tv_description_count, "field 'tv_description_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notifi_count, "field 'tv_notifi_count' and method 'onClickNotification'");
    target.tv_notifi_count = Utils.castView(view, R.id.tv_notifi_count, "field 'tv_notifi_count'", TextView.class);
    view2131689604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    // One view carries a field and two handler methods, so a single listener must serve both
    // handlers.
    view = Utils.findRequiredView(source, R.id.task_cre_btn_cancel, "field 'task_cre_btn_cancel', method 'onClickCancel', and method 'clickListnerOnCancelTask'");
    target.task_cre_btn_cancel = Utils.castView(view, R.id.task_cre_btn_cancel, "field 'task_cre_btn_cancel'", TextView.class);
    view2131689646 = view;
    // Both handlers run on each click in this order, onClickCancel first; if it throws,
    // clickListnerOnCancelTask does not run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
        target.clickListnerOnCancelTask();
      }
    });
    // tv_heading is looked up only for its click, so the activity gets no field for it and unbind
    // has no field to clear.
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
    // Copying the target to a local and then nulling this.target means a second call hits the null
    // check and throws instead of repeating the cleanup.
    TaskCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_cre_sp_task_type = null;
    target.task_cre_sp_project = null;
    target.task_cre_sp_department = null;
    target.task_cre_sp_reminders = null;
    target.task_cre_sp_priority = null;
    target.task_cre_et_title = null;
    target.task_cre_et_description = null;
    target.task_cre_tv_due_date = null;
    target.task_cre_tv_start_date = null;
    target.task_cre_btn_create_task = null;
    target.image_dash_icon = null;
    target.task_cre_et_attachment = null;
    target.task_cre_tv_doc1 = null;
    target.task_cre_tv_doc2 = null;
    target.iv_logout = null;
    target.tv_title_count = null;
    target.tv_description_count = null;
    target.tv_notifi_count = null;
    target.task_cre_btn_cancel = null;

    ((TextView) view2131689631).removeTextChangedListener(view2131689631TextWatcher);
    view2131689631TextWatcher = null;
    view2131689631 = null;

    // Clearing each click listener drops the anonymous listener, which holds the target, so the
    // views stop keeping the activity reachable.
    view2131689634.setOnClickListener(null);
    view2131689634 = null;
    view2131689633.setOnClickListener(null);
    view2131689633 = null;
    view2131689645.setOnClickListener(null);
    view2131689645 = null;
    view2131689601.setOnClickListener(null);
    view2131689601 = null;
    view2131689603.setOnClickListener(null);
    view2131689603 = null;
    view2131689604.setOnClickListener(null);
    view2131689604 = null;
    view2131689646.setOnClickListener(null);
    view2131689646 = null;
    view2131689602.setOnClickListener(null);
    view2131689602 = null;
  }
}
