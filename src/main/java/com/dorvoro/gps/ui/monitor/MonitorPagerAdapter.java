/*
 * Shows a list of RecyclerViews as ViewPager pages, using each view as its own page key.
 */
package com.dorvoro.gps.ui.monitor;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MonitorPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied. After changing it, notifyDataSetChanged must be called.
     */
    List<RecyclerView> mRvs;

    public MonitorPagerAdapter(List<RecyclerView> rvs) {
        mRvs = rvs;
    }

    @Override
    public int getCount() {
        return mRvs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Returning the same view as the key lets isViewFromObject match pages by identity.
        container.addView(mRvs.get(position));
        return mRvs.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
