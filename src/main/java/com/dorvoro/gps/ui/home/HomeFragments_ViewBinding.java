/*
 * Connects HomeFragments' pager, spacer image and tab strip to views found by id in the inflated
 * layout. It throws if any id is absent or has another type, and nulls the fields again on unbind.
 */
package com.dorvoro.gps.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorvoro.gps.R;

public class HomeFragments_ViewBinding implements Unbinder {
    private HomeFragments target;

    public HomeFragments_ViewBinding(HomeFragments target, View source) {
        this.target = target;

        target.mVp = Utils.findRequiredViewAsType(source, R.id.work_vp, "field 'mVp'", ViewPager.class);
        target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
        target.mTl = Utils.findRequiredViewAsType(source, R.id.work_tl, "field 'mTl'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragments target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVp = null;
        target.fake_status_bar = null;
        target.mTl = null;
    }
}
