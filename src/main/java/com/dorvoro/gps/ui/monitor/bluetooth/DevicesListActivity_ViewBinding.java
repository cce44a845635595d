/*
 * Connects DevicesListActivity's view fields and click handler to views found under a root, which
 * is the window's decor view unless one is passed in. The refresh and back views both route clicks
 * to target.onClick through debouncing listeners. unbind nulls the fields and removes both
 * listeners, and the binding can be cleared only once.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;

public class DevicesListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private DevicesListActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view7f0902b5;

  private View view7f0902c4;

  public DevicesListActivity_ViewBinding(DevicesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevicesListActivity_ViewBinding(final DevicesListActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, with a message naming the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_devices, "field 'listView'", RecyclerView.class);
    target.bluetooth_search_et = Utils.findRequiredViewAsType(source, R.id.bluetooth_search_et, "field 'bluetooth_search_et'", SuperEditText.class);
    // One lookup serves both the field and the click handler, so the view is fetched plainly and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_update_right, "field 'iv_update_right' and method 'onClick'");
    target.iv_update_right = Utils.castView(view, R.id.iv_update_right, "field 'iv_update_right'", ImageView.class);
    view7f0902c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish_left, "method 'onClick'");
    view7f0902b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevicesListActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.bluetooth_search_et = null;
    target.iv_update_right = null;
    target.fake_status_bar = null;

    // Removing the listeners stops clicks from reaching an activity that has been released.
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
  }
}
