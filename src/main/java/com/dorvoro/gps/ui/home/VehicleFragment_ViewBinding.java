/*
 * Connects VehicleFragment's four @BindView fields to views found by id in its layout and releases
 * them on unbind. The constructor writes each field on the target, and ButterKnife's Utils throws
 * IllegalStateException when an id is absent or the view is not of the expected type. An instance
 * can be unbound only once.
 */
package com.dorvoro.gps.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.dorvoro.gps.R;

public class VehicleFragment_ViewBinding implements Unbinder {
  /**
   * Held between binding and unbind; a null value means unbind has already run.
   */
  private VehicleFragment target;

  public VehicleFragment_ViewBinding(VehicleFragment target, View source) {
    this.target = target;

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.home_rcv, "field 'mRcv'", RecyclerView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.home_piechart, "field 'mPieChart'", PieChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.home_barchart, "field 'mBarChart'", BarChart.class);
    // Bound without a type check, since any View is accepted for the status bar placeholder.
    target.mBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mBarView'");
  }

  @Override
  public void unbind() {
    VehicleFragment target = this.target;
    // Calling unbind twice throws here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released once the fragment's layout is destroyed.
    target.mRcv = null;
    target.mPieChart = null;
    target.mBarChart = null;
    target.mBarView = null;
  }
}
