/*
 * Connects PersonnelFragment's four @BindView fields to views found by id in its inflated layout
 * and clears them again on unbind. The constructor assigns the fields directly on the target, and
 * ButterKnife's Utils throws IllegalStateException if an id is missing or the view has the wrong
 * type. unbind may run only once per instance.
 */
package com.dorvoro.gps.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.dorvoro.gps.R;

public class PersonnelFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which also serves as the marker that bindings
   * were already cleared.
   */
  private PersonnelFragment target;

  public PersonnelFragment_ViewBinding(PersonnelFragment target, View source) {
    this.target = target;

    target.mRcv = Utils.findRequiredViewAsType(source, R.id.home_rcv, "field 'mRcv'", RecyclerView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.home_piechart, "field 'mPieChart'", PieChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.home_barchart, "field 'mBarChart'", BarChart.class);
    // The status bar view is bound as a plain View, so only its presence is checked, not its type.
    target.mBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mBarView'");
  }

  @Override
  public void unbind() {
    PersonnelFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after its layout is gone.
    target.mRcv = null;
    target.mPieChart = null;
    target.mBarChart = null;
    target.mBarView = null;
  }
}
