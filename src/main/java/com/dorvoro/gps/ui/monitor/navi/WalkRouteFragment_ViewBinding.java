/*
 * Connects WalkRouteFragment's navi_walk field to the AMapNaviView with id navi_walk in the given
 * layout, and clears it again on unbind.
 */
package com.dorvoro.gps.ui.monitor.navi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.dorvoro.gps.R;

public class WalkRouteFragment_ViewBinding implements Unbinder {
  private WalkRouteFragment target;

  public WalkRouteFragment_ViewBinding(WalkRouteFragment target, View source) {
    this.target = target;

    target.navi_walk = Utils.findRequiredViewAsType(source, R.id.navi_walk, "field 'navi_walk'", AMapNaviView.class);
  }

  @Override
  public void unbind() {
    WalkRouteFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navi_walk = null;
  }
}
