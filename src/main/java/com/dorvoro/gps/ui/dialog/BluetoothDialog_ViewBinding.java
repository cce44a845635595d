/*
 * Binds BluetoothDialog's password field and its finish control for ButterKnife, and clears both
 * again in unbind. The one-argument constructor looks the views up in the dialog window's decor
 * view.
 */
package com.dorvoro.gps.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;

public class BluetoothDialog_ViewBinding implements Unbinder {
  private BluetoothDialog target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View view7f090730;

  @UiThread
  public BluetoothDialog_ViewBinding(BluetoothDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothDialog_ViewBinding(final BluetoothDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or is not a SuperEditText.
    target.bluetooth_password = Utils.findRequiredViewAsType(source, R.id.bluetooth_password, "field 'bluetooth_password'", SuperEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bluetooth_finish, "method 'onClick'");
    view7f090730 = view;
    // Click forwarding is debounced, so a burst of taps does not submit twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothDialog target = this.target;
    // Unbinding twice throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetooth_password = null;

    view7f090730.setOnClickListener(null);
    view7f090730 = null;
  }
}
