/*
 * Hosts four object-list pages behind a tab strip and keeps the tab and pager selection in step in
 * both directions. initData first fits a placeholder view to the status bar height. It then builds
 * titles and pages in the same order and wires one listener on each side. Activity results
 * delivered to this fragment go only to the page currently shown, found by its pager position.
 */
package com.dorvoro.gps.ui.contorl;

import android.content.Intent;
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

/**
 * 对象 tab: the object lists by type (all, vehicles, people, goods) in a ViewPager. It has no
 * presenter. A search result (request 2002) goes to the current page's ceShi with the page index,
 * which each page checks against its own index (0 all, 1 vehicles, 2 people, 3 goods).
 */
public class ContorlAllFragment extends BaseFragment {

    @BindView(R.id.contorl_all_vp)
    ViewPager mVp;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.contorl_all_tl)
    CommonTabLayout mTl;

    /**
     * Pager pages in order, with index i matching title i. It stays null until initData runs,
     * which onActivityResult checks for.
     */
    private ArrayList<Fragment> mFragment;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected View setLayoutResID(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contorl_all, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Content is drawn under a translucent status bar with dark icons, so the placeholder
        // takes the bar's height to push the tabs below it. Its parent must be a LinearLayout, or
        // the cast throws.
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
        StatusBarUtil.setLightMode(getActivity());
        int height = StatusBarUtil.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        linearParams.height = height;
        fake_status_bar.setLayoutParams(linearParams);

        // Titles and pages are matched by index; the index is also the type passed to ceShi.
        String[] title = new String[]{"全部", "车辆", "人员", "物品"};
        mFragment = new ArrayList<>();
        mFragment.add(ContorlFragment.getInstance());
        mFragment.add(new ContorlVehicleFragment());
        mFragment.add(new ContorlPersonnelFragment());
        mFragment.add(new ContorGoodsFragment());

        // The child fragment manager nests the pages inside this fragment rather than in the
        // activity.
        mVp.setAdapter(new WorkPageAdapter(getChildFragmentManager(), mFragment, title));

        ArrayList<CustomTabEntity> result = new ArrayList<>();
        for (String s : title) {
            result.add(new TabBean(s));
        }
        // There is one tab per title, in the same order, so a tab position can be used directly as
        // a pager position.
        mTl.setTabData(result);

        mTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager, and the page listener below moves the tab after a
                // swipe.
                mVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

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
    }

    /**
     * Hands SearchActivity's result to the current page's ceShi, with the page index as its type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results can arrive before initData has run or after unbind has nulled mVp, and they are
        // dropped in both cases.
        if (mVp == null || mFragment == null) {
            return;
        }
        // Only the visible page gets the result. On the people tab, for example, index 2 selects
        // ContorlPersonnelFragment, and its ceShi receives type 2.
        int index = mVp.getCurrentItem();
        Fragment fragment = mFragment.get(index);
        // The four pages share no common ceShi type here, hence the instanceof chain. A page of
        // any other class is skipped.
        if (fragment instanceof ContorlFragment) {
            ((ContorlFragment) fragment).ceShi(requestCode, resultCode, data, index);
        } else if (fragment instanceof ContorlVehicleFragment) {
            ((ContorlVehicleFragment) fragment).ceShi(requestCode, resultCode, data, index);
        } else if (fragment instanceof ContorlPersonnelFragment) {
            ((ContorlPersonnelFragment) fragment).ceShi(requestCode, resultCode, data, index);
        } else if (fragment instanceof ContorGoodsFragment) {
            ((ContorGoodsFragment) fragment).ceShi(requestCode, resultCode, data, index);
        }
    }
}
