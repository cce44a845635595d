/*
 * Binds VehicleMarkerActivity's map_vehicle field to the TextureMapView with id map_vehicle, and
 * clears it on unbind.
 */
package com.dorvoro.gps.ui.monitor.panorma;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dorvoro.gps.R;

public class VehicleMarkerActivity_ViewBinding implements Unbinder {
  private VehicleMarkerActivity target;

  public VehicleMarkerActivity_ViewBinding(VehicleMarkerActivity target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleMarkerActivity_ViewBinding(VehicleMarkerActivity target, View source) {
    this.target = target;

    target.map_vehicle = Utils.findRequiredViewAsType(source, R.id.map_vehicle, "field 'map_vehicle'", TextureMapView.class);
  }

  @Override
  public void unbind() {
    VehicleMarkerActivity target = this.target;
    // unbind may be called only once; the target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_vehicle = null;
  }
}
