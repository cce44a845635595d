/*
 * Shows the home statistics screen: a two-column grid of state tiles, and either a pie chart or a
 * bar chart. initData configures both charts and builds the grid adapter once. lazyLoadData then
 * asks the presenter to load data, and the presenter answers through the notify callbacks.
 * notifyPieData and notifyBarData each make their own chart visible and hide the other, so only
 * the most recent result is ever shown. notifyRecvData depends on the adapter created in
 * initRecyclerView, so initData must run before the presenter delivers results.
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
import com.dorvoro.gps.ui.adapter.WholeAdapter;
import com.dorvoro.gps.util.AppLogut;
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as the presenter's view; the presenter is built in createPresenter and handed this fragment
 * so it can call back.
 */
public class WholeFragment extends BaseLazyLoadFragment<HomePresenter> implements HomeContract.View {


    /**
     * These view fields are filled by WholeFragment_ViewBinding and set back to null by its
     * unbind, so they are only usable between bind and unbind.
     */
    @BindView(R.id.home_rcv)
    RecyclerView mRcv;
    @BindView(R.id.home_piechart)
    PieChart mPieChart;
    @BindView(R.id.home_barchart)
    BarChart mBarChart;
    @BindView(R.id.fake_status_bar)
    View mBarView;

    /**
     * Created in initRecyclerView; notifyRecvData writes into it without a null check.
     */
    private WholeAdapter mHomeAdapter;

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Charts are configured before any data can arrive, because the notify callbacks only set
        // data and rely on these settings already being in place.
        initPieChart();
        initBarChart();
        initRecyclerView();
    }

    @Override
    protected void lazyLoadData() {
        // Starts the load; the argument is passed unchanged to the presenter, and results come
        // back through notifyRecvData, notifyPieData or notifyBarData.
        mPresenter.loadHomeData("2");
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_whole, container, false);
    }

    private void initRecyclerView() {
        // The tile labels come from a string array resource and are handed to the adapter
        // alongside the icon array below, in the same order.
        String[] states = ResUtils.getStringArray(getContext(), R.array.home_recv_wu);
        // Two tiles per row.
        mRcv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHomeAdapter = new WholeAdapter(getContext(), Arrays.asList(states), new int[]{
                R.mipmap.ic_low_power,
                R.mipmap.icon_0utof,
                R.mipmap.icon_deviation,
                R.mipmap.icon_dieluo,
                R.mipmap.icon_collision});
        mRcv.setAdapter(mHomeAdapter);
        mHomeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ObjectUtils.isEmpty(mHomeAdapter.getHomeEntity())) {
                return ;
            }

        });
    }

    /**
     * Gives a bar chart with no zoom, no legend, no description and no right axis; value labels
     * are drawn above each bar and x labels sit at the bottom without grid lines.
     */
    private void initBarChart() {
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.getAxisLeft().setTextSize(12);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
    }

    private void initPieChart() {
        // Slices are drawn as shares of the total; with the PercentFormatter set in notifyPieData,
        // an entry of 30 out of a total of 120 is labelled "25.0 %".
        mPieChart.setUsePercentValues(true);
        // A radius of 0 removes the translucent ring around the hole.
        mPieChart.setTransparentCircleRadius(0f);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setRotationEnabled(true);
        // Slice names are not drawn on the slices, so the legend configured below is the only key
        // to the colors.
        mPieChart.setDrawEntryLabels(false);
        // The 20 px padding on the left and right leaves room for the value lines that are drawn
        // outside the slices.
        mPieChart.setExtraOffsets(20f, 0.f, 20f, 0.f);
        mPieChart.setRotationAngle(-15);
        Legend mPieChartLegend = mPieChart.getLegend();
        mPieChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mPieChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mPieChartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mPieChartLegend.setDrawInside(false);
        mPieChartLegend.setTextSize(12f);
        mPieChartLegend.setXEntrySpace(15f);
    }

    @Override
    public void notifyRecvData(HomeEntity entity) {
        // Throws if called before initRecyclerView has created the adapter.
        mHomeAdapter.setmHomeEntity(entity);
    }

    @Override
    public void notifyPieData(ArrayList<PieEntry> entries) {
        // The pie and the bar chart share the screen, so showing one hides the other.
        mPieChart.setVisibility(View.VISIBLE);
        mBarChart.setVisibility(View.GONE);
        PieDataSet mPieDataSet = new PieDataSet(entries, "");
        // The chart reuses this list of four colors in turn, so a fifth entry gets the first color
        // again.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.home_237be5));
        colors.add(getResources().getColor(R.color.home_f1a501));
        colors.add(getResources().getColor(R.color.home_ee6384));
        colors.add(getResources().getColor(R.color.home_65c240));
        mPieDataSet.setColors(colors);
        // Value lines start at 80% of the slice radius and run out in two segments, because values
        // are placed outside the slices.
        mPieDataSet.setValueLinePart1OffsetPercentage(80.f);
        mPieDataSet.setValueLinePart1Length(0.2f);
        mPieDataSet.setValueLinePart2Length(0.4f);
        mPieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        mPieDataSet.setSliceSpace(2f);

        PieData mPieData = new PieData(mPieDataSet);
        mPieData.setValueFormatter(new PercentFormatter());
        mPieData.setValueTextSize(11f);
        mPieData.setValueTextColor(Color.BLACK);
        mPieChart.setData(mPieData);

        // undo all highlights
        mPieChart.highlightValues(null);
        // Redraws with the new data before the 800 ms animation on the Y axis starts.
        mPieChart.invalidate();

        mPieChart.animateY(800);
    }

    @Override
    public void notifyBarData(ArrayList<BarEntry> entries, ArrayList<String> labels) {
        // The opposite of notifyPieData: the bar chart is shown and the pie chart is hidden.
        mPieChart.setVisibility(View.GONE);
        mBarChart.setVisibility(View.VISIBLE);
        // The x axis asks for one label per entry in labels, and the formatter turns each x value
        // into its label text.
        OffLineValueFormatter offLineValueFormatter = new OffLineValueFormatter(labels);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setLabelCount(labels.size());
        xAxis.setValueFormatter(offLineValueFormatter);
        xAxis.setAxisLineWidth(10);
        BarDataSet mBarDataSet = new BarDataSet(entries, "");
        // All bars use the same single color.
        mBarDataSet.setColors(new int[]{ResUtils.getColor(getContext(), R.color.home_color8)});
        mBarDataSet.setDrawValues(true);
        ArrayList<IBarDataSet> iBarDataSets = new ArrayList<>();
        iBarDataSets.add(mBarDataSet);
        BarData barData = new BarData(iBarDataSets);
        barData.setValueTextSize(12f);
        mBarChart.setData(barData);
        mBarChart.animateY(800);
    }

    @Override
    public void showLoading() {
        // Opens the shared loading dialog for this context; hideLoading closes it through the same
        // utility.
        DialogUtil.showDialog(getContext(),1,null);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }

    @Override
    public void onError() {
        // Any reported error is handed to AppLogut.logut together with the hosting activity.
        AppLogut.logut(getActivity());
    }

}
