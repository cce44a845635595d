/*
 * Shows the vehicle home tab as a two-column grid of nine counters above a chart area that holds
 * either a pie or a bar chart, using the same layout as PersonnelFragment. initData styles the
 * charts and builds a HomeAdapter, and lazyLoadData asks a HomePresenter built around this
 * fragment for data with the argument "0". Results come back through the HomeContract.View
 * callbacks: notifyRecvData updates the grid, and notifyPieData and notifyBarData each reveal
 * their own chart and hide the other, so the last of them to be called wins.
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
import com.dorvoro.gps.ui.adapter.HomeAdapter;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class VehicleFragment extends BaseLazyLoadFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.fake_status_bar)
    View mBarView;
    @BindView(R.id.home_rcv)
    RecyclerView mRcv;
    @BindView(R.id.home_piechart)
    PieChart mPieChart;
    @BindView(R.id.home_barchart)
    BarChart mBarChart;

    /**
     * Created only in initRecyclerView; notifyRecvData and the click handler both use it, so they
     * rely on initData having run first.
     */
    private HomeAdapter mHomeAdapter;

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
        // PersonnelFragment sends "1" to the same method; that string is all that separates the
        // two tabs' requests.
        mPresenter.loadHomeData("0");
    }

    @Override
    protected HomePresenter createPresenter() {
        // A fresh presenter per fragment, which reports back to this instance.
        return new HomePresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false since the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_whole, container, false);
    }

    private void initRecyclerView() {
        // The titles come from home_recv_car and the icons from the nine-entry array passed with
        // them; HomeAdapter gets both, so changing one list means changing the other to match.
        String[] homeOptions = ResUtils.getStringArray(getContext(), R.array.home_recv_car);
        // With two columns, nine cells fill four full rows and leave one cell alone in the fifth.
        mRcv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHomeAdapter = new HomeAdapter(getContext(), Arrays.asList(homeOptions), new int[]{
                R.mipmap.icon_speeding,
                R.mipmap.icon_0utof,
                R.mipmap.icon_deviation,
                R.mipmap.icon_oil_quantity,
                R.mipmap.icon_collision,
                R.mipmap.icon_jinji,
                R.mipmap.icon_low,
                R.mipmap.ic_low_power,
                R.mipmap.ic_powerfailure
        });
        mRcv.setAdapter(mHomeAdapter);
        // Clicks are ignored while the adapter has no entity, which holds until the first
        // notifyRecvData.
        mHomeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ObjectUtils.isEmpty(mHomeAdapter.getHomeEntity())) {
                return;
            }
        });
    }

    private void initBarChart() {
        // All lasting bar chart styling is set once here; notifyBarData changes only the data, the
        // x-axis labels and the axis line width.
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.getAxisLeft().setTextSize(12);

        // Per-data x-axis settings (label count, formatter) are left to notifyBarData.
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
    }

    private void initPieChart() {
        // Percent mode turns raw slice values into shares of their total, e.g. 3 and 1 become 75
        // and 25, shown with % by the formatter in notifyPieData.
        mPieChart.setUsePercentValues(true);
        mPieChart.setTransparentCircleRadius(0f);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setRotationEnabled(true);
        // Slice names are left to the legend below because entry labels are switched off.
        mPieChart.setDrawEntryLabels(false);
        // Side offsets of 20 make space for values drawn outside the slices.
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
        // Both charts occupy the same place, so making the pie visible hides the bar chart.
        mPieChart.setVisibility(View.VISIBLE);
        mBarChart.setVisibility(View.GONE);

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        // Colors are applied by entry index modulo four, so a fifth slice repeats the first color.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.home_237be5));
        colors.add(getResources().getColor(R.color.home_f1a501));
        colors.add(getResources().getColor(R.color.home_ee6384));
        colors.add(getResources().getColor(R.color.home_65c240));
        pieDataSet.setColors(colors);
        // These settings size the leader lines joining each slice to its value, which is placed
        // outside the slice.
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
        // Any highlight from the previous data is cleared so it cannot refer to an entry missing
        // from the new set.
        mPieChart.highlightValues(null);
        // invalidate paints the new data, then animateY replays it over 800 ms.
        mPieChart.invalidate();
        mPieChart.animateY(800);
    }

    @Override
    public void notifyBarData(ArrayList<BarEntry> data, ArrayList<String> lables) {
        mPieChart.setVisibility(View.GONE);
        mBarChart.setVisibility(View.VISIBLE);

        // One label per bar is requested by tying the label count to the size of the label list
        // the formatter is built from.
        OffLineValueFormatter formatter = new OffLineValueFormatter(lables);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setLabelCount(lables.size());
        xAxis.setValueFormatter(formatter);
        xAxis.setAxisLineWidth(10);

        BarDataSet barDataSet = new BarDataSet(data, "");
        // One color for all bars.
        barDataSet.setColors(new int[]{ResUtils.getColor(getContext(), R.color.home_color8)});
        barDataSet.setDrawValues(true);
        ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
        iBarDataSets.add(barDataSet);
        BarData barData = new BarData(iBarDataSets);

        barData.setValueTextSize(12);

        // The new data replaces the old one; animateY triggers the redraws, so no invalidate
        // follows.
        mBarChart.setData(barData);
        mBarChart.animateY(800);
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(getContext(), 1, null);
    }

    @Override
    public void hideLoading() {
        // Closes the dialog opened by showLoading.
        DialogUtil.hideDialog();
    }

    @Override
    public void onError() {
        // On any presenter error, the activity is passed to AppLogut.logut.
        AppLogut.logut(getActivity());
    }

}
