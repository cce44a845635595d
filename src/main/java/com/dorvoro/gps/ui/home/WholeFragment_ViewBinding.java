/*
 * Binds WholeFragment's four view fields. The constructor looks up each view by id in the source
 * view and assigns it to the fragment; a lookup fails if the view is missing or has the wrong
 * type. unbind clears the fields again and can be called only once.
 */
package com.dorvoro.gps.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.dorvoro.gps.R;

public class WholeFragment_ViewBinding implements Unbinder {
    private WholeFragment target;

    public WholeFragment_ViewBinding(WholeFragment target, View source) {
        this.target = target;

        target.mRcv = Utils.findRequiredViewAsType(source, R.id.home_rcv, "field 'mRcv'", RecyclerView.class);
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.home_piechart, "field 'mPieChart'", PieChart.class);
        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.home_barchart, "field 'mBarChart'", BarChart.class);
        target.mBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mBarView'");
    }

    @Override
    public void unbind() {
        WholeFragment target = this.target;
        // The target is set to null first, so a second call to unbind throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcv = null;
        target.mPieChart = null;
        target.mBarChart = null;
        target.mBarView = null;
    }
}
