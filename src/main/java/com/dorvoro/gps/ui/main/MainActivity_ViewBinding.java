/*
 * Connects MainActivity's three bound fields to views in the given root, which defaults to the
 * window's decor view. Each lookup fails if its view is missing or has another type. unbind nulls
 * the fields and the target.
 */
package com.dorvoro.gps.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorvoro.gps.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTl = Utils.findRequiredViewAsType(source, R.id.main_tl, "field 'mTl'", CommonTabLayout.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'mIv'", ImageView.class);
    target.mGp = Utils.findRequiredViewAsType(source, R.id.main_gp, "field 'mGp'", Group.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTl = null;
    target.mIv = null;
    target.mGp = null;
  }
}
