/*
 * Binds AlarmFragment's four annotated view fields from the inflated layout and sets them back to
 * null on unbind.
 */
package com.dorvoro.gps.ui.alarm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;

public class AlarmFragment_ViewBinding implements Unbinder {
  private AlarmFragment target;

  public AlarmFragment_ViewBinding(AlarmFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source. The typed lookups also throw if the
    // view has a different type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mBarView'");
    target.mRf = Utils.findRequiredViewAsType(source, R.id.alarm_refresh, "field 'mRf'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.alarm_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlarmFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBarView = null;
    target.mRf = null;
    target.mRv = null;
  }
}
