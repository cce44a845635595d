/*
 * Binds TrackingSetActivity's time label and routes clicks on the time row and the save icon to
 * its onClick. It keeps both clicked views so unbind can detach their listeners.
 */
package com.dorvoro.gps.ui.monitor.track;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class TrackingSetActivity_ViewBinding implements Unbinder {
  private TrackingSetActivity target;

  private View lineSetTimeView;
  private View ivSetPreservationView;

  public TrackingSetActivity_ViewBinding(TrackingSetActivity target) {
    // Searches the whole decor view, so both ids must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public TrackingSetActivity_ViewBinding(final TrackingSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here with the quoted field description.
    target.tv_set_time = Utils.findRequiredViewAsType(source, R.id.tv_set_time, "field 'tv_set_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_set_time, "method 'onClick'");
    lineSetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_preservation, "method 'onClick'");
    ivSetPreservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackingSetActivity target = this.target;
    // Unbinding twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_set_time = null;

    // Listeners are removed before the references are dropped, so the views stop holding listeners
    // that capture the activity.
    lineSetTimeView.setOnClickListener(null);
    lineSetTimeView = null;
    ivSetPreservationView.setOnClickListener(null);
    ivSetPreservationView = null;
  }
}
