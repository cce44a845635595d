/*
 * Looks up the three views DeviceDetailActivity uses (status bar image, list and progress bar)
 * from its window and assigns them to its fields, failing if any is missing or of another type;
 * unbind() nulls them and refuses a second call.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  private DeviceDetailActivity target;

  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target, View source) {
    this.target = target;

    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    target.rv_list_de = Utils.findRequiredViewAsType(source, R.id.rv_list_de, "field 'rv_list_de'", RecyclerView.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.rv_list_de = null;
    target.pbar = null;
  }
}
