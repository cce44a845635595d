/*
 * Shows one home tab's statistics as a two-column grid of counters above a chart area that holds
 * either a pie chart or a bar chart. initData styles both charts and builds the grid adapter, and
 * lazyLoadData asks a HomePresenter built around this fragment for data with the argument "1". The
 * presenter answers through the HomeContract.View callbacks: notifyRecvData feeds the adapter,
 * while notifyPieData and notifyBarData each show their own chart and hide the other, so whichever
 * is called last decides what is on screen. Loading and error callbacks are passed to DialogUtil
 * and AppLogut.
 */
package com.dorvoro.gps.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.fragment.BaseLazyLoadFragment;
import com.solvatro.fk.util.ResUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.HomeEntity;
import com.dorvoro.gps.ui.adapter.PersonnelAdapter;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PersonnelFragment extends BaseLazyLoadFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.fake_status_bar)
    View mBarView;
    @BindView(R.id.home_rcv)
    RecyclerView mRcv;
    @BindView(R.id.home_piechart)
    PieChart mPieChart;
    @BindView(R.id.home_barchart)
    BarChart mBarChart;

    /**
     * Assigned only in initRecyclerView; notifyRecvData dereferences it, so a data callback that
     * arrives before initData has run would throw a NullPointerException.
     */
    private PersonnelAdapter mHomeAdapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initPieChart();
        initBarChart();
        initRecyclerView();
    }

    @Override
    protected void lazyLoadData() {
        // VehicleFragment makes the same call with "0"; the argument is the only difference in how
        // the two tabs request their data.
        mPresenter.loadHomeData("1");
    }

    @Override
    protected HomePresenter createPresenter() {
        // Each fragment instance gets its own presenter, which holds this fragment as the view it
        // reports back to.
        return new HomePresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; passing true would attach it twice.
        return inflater.inflate(R.layout.fragment_whole, container, false);
    }

    private void initRecyclerView() {
        // The titles come from the home_recv_personal array and the icons from the five-entry
        // array below, and PersonnelAdapter receives both, so a cell added to one list needs a
        // matching entry in the other.
        String[] homeOptions = ResUtils.getStringArray(getContext(), R.array.home_recv_personal);
        // Two columns fill row by row, so five cells lay out as rows of 2, 2 and 1.
        mRcv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHomeAdapter = new PersonnelAdapter(getContext(), Arrays.asList(homeOptions), new int[]{
                R.mipmap.icon_jinji,
                R.mipmap.ic_low_power,
                R.mipmap.icon_0utof,
                R.mipmap.icon_deviation,
                R.mipmap.icon_dieluo
        });
        mRcv.setAdapter(mHomeAdapter);
        // The handler returns at once while the adapter holds no entity, which is the state until
        // notifyRecvData has delivered data.
        mHomeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ObjectUtils.isEmpty(mHomeAdapter.getHomeEntity())) {
                return;
            }
        });
    }

    private void initBarChart() {
        // Styling lives here and is applied once; notifyBarData only swaps the data, the x-axis
        // labels and the axis line width, so any lasting look of the bar chart belongs in this
        // method.
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.getAxisLeft().setTextSize(12);

        // Only position and grid lines are fixed here; label count and formatter depend on each
        // data set and are set in notifyBarData.
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
    }

    private void initPieChart() {
        // With percent values on, slices of 30 and 10 are shown as 75 and 25; the PercentFormatter
        // set in notifyPieData then appends the % sign.
        mPieChart.setUsePercentValues(true);
        mPieChart.setTransparentCircleRadius(0f);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setRotationEnabled(true);
        // Entry labels are off, so slice names appear only in the legend set up below, while the
        // values are drawn outside the slices.
        mPieChart.setDrawEntryLabels(false);
        // Extra left and right offsets of 20 leave room for the value labels placed outside the
        // slices.
        mPieChart.setExtraOffsets(20, 0, 20, 0);
        mPieChart.setRotationAngle(-15);
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM); //垂直位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER); //水平位置
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL); //排列方式
        l.setDrawInside(false);
        l.setTextSize(12);
        l.setXEntrySpace(15f); //设置间距
    }

    @Override
    public void notifyRecvData(HomeEntity entity) {
        mHomeAdapter.setmHomeEntity(entity);
    }

    @Override
    public void notifyPieData(ArrayList<PieEntry> entries) {
        // The two charts share one area; showing the pie hides the bar chart so only one is ever
        // visible after this call.
        mPieChart.setVisibility(View.VISIBLE);
        mBarChart.setVisibility(View.GONE);

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        // Only four colors are given; MPAndroidChart picks colors by entry index modulo the list
        // size, so a fifth slice reuses the first color.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.home_237be5));
        colors.add(getResources().getColor(R.color.home_f1a501));
        colors.add(getResources().getColor(R.color.home_ee6384));
        colors.add(getResources().getColor(R.color.home_65c240));
        pieDataSet.setColors(colors);
        // These three values shape the leader lines that link each slice to its value, which
        // setYValuePosition places outside the slice.
        pieDataSet.setValueLinePart1OffsetPercentage(80f);
        pieDataSet.setValueLinePart1Length(0.2f);
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setSliceSpace(2);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.BLACK);
        mPieChart.setData(pieData);
        // Clearing highlights drops any selection made on the previous data, which could point at
        // an entry the new set lacks.
        mPieChart.highlightValues(null);
        // invalidate draws the new data at once and animateY then replays it over 800 ms.
        mPieChart.invalidate();
        mPieChart.animateY(800);
    }

    @Override
    public void notifyBarData(ArrayList<BarEntry> data, ArrayList<String> lables) {
        mPieChart.setVisibility(View.GONE);
        mBarChart.setVisibility(View.VISIBLE);

        // The formatter receives the label list, and the label count is set to its size so the
        // axis asks for one label per bar.
        OffLineValueFormatter formatter = new OffLineValueFormatter(lables);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setLabelCount(lables.size());
        xAxis.setValueFormatter(formatter);
        xAxis.setAxisLineWidth(10);

        BarDataSet barDataSet = new BarDataSet(data, "");
        // A single color is given, so every bar is drawn in it.
        barDataSet.setColors(new int[]{ResUtils.getColor(getContext(), R.color.home_color8)});
        barDataSet.setDrawValues(true);
        ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
        iBarDataSets.add(barDataSet);
        BarData barData = new BarData(iBarDataSets);

        barData.setValueTextSize(12);

        // setData replaces whatever the chart held before; no explicit invalidate is needed
        // because animateY redraws while it runs.
        mBarChart.setData(barData);
        mBarChart.animateY(800);
    }

    @Override
    public void onError() {
        // Any presenter error hands the current activity to AppLogut.logut.
        AppLogut.logut(getActivity());
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(getContext(), 1, null);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }

}
