/*
 * Top-level container that pages between three child fragments in a ViewPager with a matching tab
 * strip. All setup happens in initData; initView is empty, and no presenter is created. It makes
 * the status bar translucent with dark icons and sizes a spacer image to the status bar height.
 * Two listeners keep the tab strip and the pager on the same index in both directions.
 */
package com.dorvoro.gps.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solvatro.fk.fragment.BaseFragment;
import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.StatusBarUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.TabBean;
import com.dorvoro.gps.ui.adapter.WorkPageAdapter;

import java.util.ArrayList;

public class HomeFragments extends BaseFragment {


    @BindView(R.id.work_vp)
    ViewPager mVp;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.work_tl)
    CommonTabLayout mTl;

    private ArrayList<Fragment> mFragment;

    @Override
    protected IPresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_fragment, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
        StatusBarUtil.setLightMode(getActivity());
        int height = StatusBarUtil.getStatusBarHeight(getActivity());
        //取控件当前的布局参数
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        linearParams.height = height;// 控件的高设成状态栏高度
        fake_status_bar.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        mFragment = new ArrayList<>();
        // Titles are matched to fragments by index: the first title goes with VehicleFragment,
        // then PersonnelFragment, then WholeFragment. The same array labels both the pager adapter
        // and the tabs, so reordering one list means reordering the other.
        String[] title = new String[]{"车辆", "人员", "物品"};
        mFragment.add(new VehicleFragment());
        mFragment.add(new PersonnelFragment());
        mFragment.add(new WholeFragment());

        mVp.setAdapter(new WorkPageAdapter(getChildFragmentManager(),
                mFragment, title));

        ArrayList<CustomTabEntity> result = new ArrayList<>();
        for (String s : title) {
            result.add(new TabBean(s));
        }
        mTl.setTabData(result);

        // Tapping a tab moves the pager to that index.
        mTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Swiping the pager moves the tab indicator to the new index.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keeps one page on each side alive. From the middle page, both other fragments stay
        // created.
        mVp.setOffscreenPageLimit(1);

    }
}
