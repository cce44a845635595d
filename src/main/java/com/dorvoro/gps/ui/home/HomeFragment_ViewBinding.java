/*
 * Connects HomeFragment's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind. findRequiredViewAsType throws if the id is absent or the view has another
 * type, naming the field in the message.
 */
package com.dorvoro.gps.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.dorvoro.gps.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mRcv = Utils.findRequiredViewAsType(source, R.id.home_rcv, "field 'mRcv'", RecyclerView.class);
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.home_piechart, "field 'mPieChart'", PieChart.class);
        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.home_barchart, "field 'mBarChart'", BarChart.class);
        target.mBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mBarView'");
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Unbinding works only once. The first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcv = null;
        target.mPieChart = null;
        target.mBarChart = null;
        target.mBarView = null;
    }
}
