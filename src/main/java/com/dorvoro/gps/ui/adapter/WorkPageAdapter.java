/*
 * Pages a fixed list of fragments with matching titles. It does not let FragmentPagerAdapter
 * detach pages. Instead it shows a fragment when its page is instantiated and hides it when the
 * page is destroyed, so each fragment stays added to the FragmentManager once created.
 */
package com.dorvoro.gps.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class WorkPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private FragmentManager mFragmentManager;
    /**
     * Indexed by page position, so it needs at least as many entries as mFragments.
     */
    private String[] mTitles;


    public WorkPageAdapter(FragmentManager fm, List<Fragment> fragments, String[] mTitles) {
        super(fm);
        mFragmentManager = fm;
        mFragments = fragments;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {

        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Takes the fragment from the list rather than from object, and does not call super.
        Fragment fragment = mFragments.get(position);
        mFragmentManager.beginTransaction().hide(fragment).commit();
    }

}
