/*
 * Connects HistoryVideoActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, assigns the two time fields and the list, and
 * routes clicks on six views to target.onClick through debouncing listeners. Those six views are
 * kept so that unbind can detach their listeners and null every reference. unbind may run once; a
 * second call throws.
 */
package com.dorvoro.gps.ui.monitor.rtmp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class HistoryVideoActivity_ViewBinding implements Unbinder {
  private HistoryVideoActivity target;

  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvSixHourView;
  private View tvThreeHourView;
  private View tvOneHourView;
  private View tvSelectView;

  public HistoryVideoActivity_ViewBinding(HistoryVideoActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryVideoActivity_ViewBinding(final HistoryVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    tvStartTimeView = view;
    // The debouncing wrapper filters rapid repeated clicks before forwarding the view to the
    // activity's single switch-based handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list only gets a field; it has no click binding.
    target.rv_history_list = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'rv_history_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_six_hour, "method 'onClick'");
    tvSixHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_hour, "method 'onClick'");
    tvThreeHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_hour, "method 'onClick'");
    tvOneHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClick'");
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryVideoActivity target = this.target;
    // target doubles as the bound flag; it is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;
    target.rv_history_list = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvSixHourView.setOnClickListener(null);
    tvSixHourView = null;
    tvThreeHourView.setOnClickListener(null);
    tvThreeHourView = null;
    tvOneHourView.setOnClickListener(null);
    tvOneHourView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
