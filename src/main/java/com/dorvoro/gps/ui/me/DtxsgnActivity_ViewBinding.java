/*
 * Connects DtxsgnActivity's annotated fields to the views in its layout, and clears them again.
 * The constructor looks up each required view by id, checks its type and assigns it to the
 * activity. unbind nulls those fields and the stored target, and may run only once per binding.
 */
package com.dorvoro.gps.ui.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class DtxsgnActivity_ViewBinding implements Unbinder {
  private DtxsgnActivity target;

  public DtxsgnActivity_ViewBinding(DtxsgnActivity target) {
    // With no source view given, lookups start from the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DtxsgnActivity_ViewBinding(DtxsgnActivity target, View source) {
    this.target = target;

    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    target.check_dtxsszgn = Utils.findRequiredViewAsType(source, R.id.check_dtxsszgn, "field 'check_dtxsszgn'", CheckBox.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    DtxsgnActivity target = this.target;
    // A second unbind fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.check_dtxsszgn = null;
    target.mTitleBar = null;
  }
}
