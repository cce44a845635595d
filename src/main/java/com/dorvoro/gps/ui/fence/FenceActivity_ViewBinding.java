/*
 * Binds a FenceActivity's title bar, refresh layout, RecyclerView and status-bar placeholder image
 * to its fields by view id, failing if any view is missing or of another type, and unbind sets all
 * four fields back to null. The single-argument constructor searches the activity window's decor
 * view, so the content view must be set first.
 */
package com.dorvoro.gps.ui.fence;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;

public class FenceActivity_ViewBinding implements Unbinder {
  private FenceActivity target;

  public FenceActivity_ViewBinding(FenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FenceActivity_ViewBinding(FenceActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.fence_srfl, "field 'mSrfl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.fence_rv, "field 'mRv'", RecyclerView.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
  }

  @Override
  public void unbind() {
    FenceActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSrfl = null;
    target.mRv = null;
    target.fake_status_bar = null;
  }
}
