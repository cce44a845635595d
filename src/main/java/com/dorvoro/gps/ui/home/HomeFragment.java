/*
 * Lazily loaded home screen. On first load it asks HomePresenter for the home summary, then hands
 * that summary to a two-column tile grid. Once data is present, tapping tiles 4 to 7 requests a
 * detail series, which comes back through notifyPieData or notifyBarData. Each of those shows its
 * own chart and hides the other, so only one chart is visible at a time. initView must configure
 * both charts and create the adapter before any presenter callback arrives.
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
import com.solvatro.fk.util.StatusBarUtil;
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
import com.dorvoro.gps.util.DialogUtil;
import com.dorvoro.gps.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class HomeFragment extends BaseLazyLoadFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.home_rcv)
    RecyclerView mRcv;

    @BindView(R.id.home_piechart)
    PieChart mPieChart;

    @BindView(R.id.home_barchart)
    BarChart mBarChart;

    @BindView(R.id.fake_status_bar)
    View mBarView;

    /**
     * Created in initRecyclerView. notifyRecvData dereferences it, so initView must have run
     * before data arrives.
     */
    private HomeAdapter mHomeAdapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initPieChart();
        initBarChart();
        initRecyclerView();
        // Sizes the spacer view to the status bar height so the content starts below it.
        // requireNonNull throws if the fragment has no context yet.
        ViewGroup.LayoutParams params = mBarView.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(Objects.requireNonNull(getContext()));
        mBarView.setLayoutParams(params);
    }





    private void initRecyclerView() {
        String[] title = ResUtils.getStringArray(getContext(), R.array.home_recv_title);
        // Two columns. The adapter receives the title strings and eight color resource ids.
        mRcv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mHomeAdapter = new HomeAdapter(getContext(), Arrays.asList(title), new int[]{
                R.color.home_color1,
                R.color.home_color2,
                R.color.home_color3,
                R.color.home_color4,
                R.color.home_color5,
                R.color.home_color6,
                R.color.home_color7,
                R.color.home_color8
        });
        mRcv.setAdapter(mHomeAdapter);
        // Child clicks do nothing until notifyRecvData has stored an entity in the adapter.
        // Positions 4 to 7 each map to one detail path, and other positions are ignored. Each path
        // must match a case in HomePresenter.loadDetail character for character, otherwise the
        // response is dropped without showing anything.
        mHomeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!ObjectUtils.isEmpty(mHomeAdapter.getHomeEntity())) {
                switch (position) {
                    case 4:
                        mPresenter.loadDetail("Ver/2019/AppService.asmx/WxGetSimcardInfo");
                        break;
                    case 5:
                        mPresenter.loadDetail("Ver/2019/AppService.asmx/WxGetOnlineInfo");
                        break;
                    case 6:
                        mPresenter.loadDetail("Ver/2019/AppService.asmx/WxGetOfflineInfo");
                        break;
                    case 7:
                        mPresenter.loadDetail("Ver/2019/AppService.asmx/WxGetNewDeviceInfo90");
                        break;
                }
            }
        });
    }


    /**
     * Styling that stays fixed for the bar chart: no shadow behind bars, values drawn above bars,
     * and no description, legend or right axis. Zoom gestures are off, and x labels sit at the
     * bottom without grid lines. The data itself is set later in notifyBarData.
     */
    private void initBarChart() {
        //背景阴影
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        mBarChart.getDescription().setEnabled(false);

        //不可触控缩放
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        //背景色
        mBarChart.setDrawGridBackground(false);

        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.getAxisLeft().setTextSize(12f);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
    }


    private void initPieChart() {
        //设置成百分比
        mPieChart.setUsePercentValues(true);
        mPieChart.setTransparentCircleRadius(0f);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setRotationEnabled(true);
        //不显示入口的标签
        mPieChart.setDrawEntryLabels(false);
        // The extra left and right margins leave room for the value labels that notifyPieData
        // places outside the slices.
        mPieChart.setExtraOffsets(20f, 0f, 20f, 0f);

        //起始角度
        mPieChart.setRotationAngle(-15);

        Legend legend = mPieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setTextSize(12f);
        legend.setXEntrySpace(15f);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void lazyLoadData() {
        // "0" is the only TypeID sent from here. The presenter adds the login key and language.
        mPresenter.loadHomeData("0");
    }

    @Override
    public void notifyRecvData(HomeEntity entity) {
        // The adapter keeps this entity, and the tile click listener checks it before allowing
        // detail requests.
        mHomeAdapter.setmHomeEntity(entity);
    }

    @Override
    public void notifyPieData(ArrayList<PieEntry> entries) {
        // Swaps visibility so that only the pie chart shows for this series.
        mPieChart.setVisibility(View.VISIBLE);
        mBarChart.setVisibility(View.GONE);
        PieDataSet dataSet = new PieDataSet(entries, "");
        ArrayList<Integer> colors = new ArrayList<>();
        // Four colors are supplied. MPAndroidChart cycles through the list, so a fifth slice
        // reuses the first color.
        colors.add(getResources().getColor(R.color.home_color8));
        colors.add(getResources().getColor(R.color.home_color9));
        colors.add(getResources().getColor(R.color.home_color6));
        colors.add(getResources().getColor(R.color.home_color4));
        dataSet.setColors(colors);
        // The value line starts at 80 percent of the slice radius and runs outward in two segments
        // to a label outside the slice.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(2f);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);

        // 撤销所有的亮点
        mPieChart.highlightValues(null);

        // 更新 piechart 刷新图表
        mPieChart.invalidate();
        //设定动画时间
        mPieChart.animateY(800);
    }

    @Override
    public void notifyBarData(ArrayList<BarEntry> entries, ArrayList<String> titlList) {
        // Only the bar chart shows for this series.
        mPieChart.setVisibility(View.GONE);
        mBarChart.setVisibility(View.VISIBLE);
        // HomePresenter.showBarData puts entry i at x = i and titlList.get(i) at the same index.
        // With three items, the bars sit at x 0, 1 and 2 and take the first, second and third
        // titles.
        OffLineValueFormatter valueFormatter = new OffLineValueFormatter(titlList);
        XAxis xAxis = mBarChart.getXAxis();
        // Asks for one axis label per bar.
        xAxis.setLabelCount(titlList.size());
        xAxis.setValueFormatter(valueFormatter);
        xAxis.setAxisLineWidth(10f);

        // 构造第一组
        BarDataSet dataSet = new BarDataSet(entries, "");
        // 设置样式
        dataSet.setColors(new int[]{ResUtils.getColor(getContext(), R.color.home_color8)});
        //显示值
        dataSet.setDrawValues(true);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        BarData data = new BarData(dataSets);

        data.setValueTextSize(12f);

        // 刷新图表
        mBarChart.setData(data);
        // Bars grow in from the axis over 800 ms.
        mBarChart.animateY(800);
    }

    @Override
    public void showLoading() {
        DialogUtil.showDialog(getContext(), 1, null);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideDialog();
    }

    /**
     * Invalid-login callbacks from HomePresenter have no visible effect on this screen.
     */
    @Override
    public void onError() {
    }
}
