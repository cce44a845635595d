/*
 * Looks up three views by id in the inflated layout and assigns them to the fragment's fields, and
 * unbind() nulls them again. No click listeners are attached, so only these fields need clearing.
 */
package com.dorvoro.gps.ui.contorl;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorvoro.gps.R;

/**
 * ButterKnife binding for ContorlAllFragment: its pager, status bar placeholder and tabs.
 */
public class ContorlAllFragment_ViewBinding implements Unbinder {
    private ContorlAllFragment target;

    /**
     * A missing id or a wrong view type throws here, so the layout must contain all three views.
     */
    public ContorlAllFragment_ViewBinding(ContorlAllFragment target, View source) {
        this.target = target;

        target.mVp = Utils.findRequiredViewAsType(source, R.id.contorl_all_vp, "field 'mVp'", ViewPager.class);
        target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
        target.mTl = Utils.findRequiredViewAsType(source, R.id.contorl_all_tl, "field 'mTl'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        ContorlAllFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's fields are null, and onActivityResult's null check on mVp
        // covers that state.
        target.mVp = null;
        target.fake_status_bar = null;
        target.mTl = null;
    }
}
