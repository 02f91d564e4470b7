/*
 * Connects an AppointmentActivity's fields to views in its layout and routes clicks to its
 * onViewClicked method. The constructor looks up each view by id, casts it to the declared type,
 * and attaches debouncing click listeners to the commit button and the time text; unbind reverses
 * all of this. The two clicked views are also kept in private fields, so unbind can still remove
 * their listeners after the activity's fields are cleared.
 */
package com.obreto.sszp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreto.sszp.R;

import garmera.wang.fastlib.view.EditTextWithDelete;

public class AppointmentActivity_ViewBinding implements Unbinder {
  private AppointmentActivity target;

  private View viewBtnAppointmentCommit;

  private View viewTvAppointmentTime;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_appointment_commit, "field 'btnAppointmentCommit' and method 'onViewClicked'");
    target.btnAppointmentCommit = Utils.castView(view, R.id.btn_appointment_commit, "field 'btnAppointmentCommit'", Button.class);
    viewBtnAppointmentCommit = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first is
    // handled, so a quick double tap on commit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAppointmentService = Utils.findRequiredViewAsType(source, R.id.rv_appointment_service, "field 'rvAppointmentService'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment_time, "field 'tvAppointmentTime' and method 'onViewClicked'");
    target.tvAppointmentTime = Utils.castView(view, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    viewTvAppointmentTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAppointmentName = Utils.findRequiredViewAsType(source, R.id.et_appointment_name, "field 'etAppointmentName'", EditTextWithDelete.class);
    target.etAppointmentPhone = Utils.findRequiredViewAsType(source, R.id.et_appointment_phone, "field 'etAppointmentPhone'", EditTextWithDelete.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAppointmentCommit = null;
    target.rvAppointmentService = null;
    target.tvAppointmentTime = null;
    target.etAppointmentName = null;
    target.etAppointmentPhone = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    viewBtnAppointmentCommit.setOnClickListener(null);
    viewBtnAppointmentCommit = null;
    viewTvAppointmentTime.setOnClickListener(null);
    viewTvAppointmentTime = null;
  }
}
