/*
 * Binds SecretlyActivity's floating button, refresh layout, list and status bar placeholder by id,
 * and sets those fields to null on unbind.
 */
package com.dorvoro.gps.ui.monitor.secretly;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;

public class SecretlyActivity_ViewBinding implements Unbinder {
  private SecretlyActivity target;

  public SecretlyActivity_ViewBinding(SecretlyActivity target) {
    // With no root given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SecretlyActivity_ViewBinding(SecretlyActivity target, View source) {
    // Each lookup requires the view to exist with the stated type; a missing id stops binding
    // here.
    this.target = target;

    target.mFab = Utils.findRequiredViewAsType(source, R.id.secretly_fab, "field 'mFab'", FloatingActionButton.class);
    target.mSrfl = Utils.findRequiredViewAsType(source, R.id.secretly_srfl, "field 'mSrfl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.secretly_rv, "field 'mRv'", RecyclerView.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
  }

  @Override
  public void unbind() {
    SecretlyActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFab = null;
    target.mSrfl = null;
    target.mRv = null;
    target.fake_status_bar = null;
  }
}
