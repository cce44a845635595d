/*
 * Binds DetailsActivity's four view fields to views found by id, throwing if any required id is
 * missing or has the wrong type. unbind() nulls those fields again and may run only once.
 */
package com.dorvoro.gps.ui.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.flyco.tablayout.SegmentTabLayout;
import com.dorvoro.gps.R;

public class DetailsActivity_ViewBinding implements Unbinder {
    private DetailsActivity target;

    public DetailsActivity_ViewBinding(DetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
        this.target = target;

        target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mTl = Utils.findRequiredViewAsType(source, R.id.details_tl, "field 'mTl'", SegmentTabLayout.class);
        target.mFl = Utils.findRequiredViewAsType(source, R.id.details_fl, "field 'mFl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes a second unbind() throw instead of
        // repeating the work.
        DetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fake_status_bar = null;
        target.mTitleBar = null;
        target.mTl = null;
        target.mFl = null;
    }
}
