/*
 * Connects SelectBluetoothDialog to its views through ButterKnife. The constructor finds the two
 * text rows and the close view in the dialog window. It stores the rows in the dialog's fields and
 * sends clicks from all three views to the dialog's onClick through debouncing listeners. Each
 * clicked view is kept so that unbind can remove its listener, and unbind works only once per
 * binder.
 */
package com.dorvoro.gps.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class SelectBluetoothDialog_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which also marks the binder as already cleared.
   */
  private SelectBluetoothDialog target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the next two
   * fields.
   */
  private View view2131296693;

  private View view2131298095;

  private View view2131298094;

  @UiThread
  public SelectBluetoothDialog_ViewBinding(SelectBluetoothDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBluetoothDialog_ViewBinding(final SelectBluetoothDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout; castView
    // then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_bluetooth_classic, "field 'tv_bluetooth_classic' and method 'onClick'");
    target.tv_bluetooth_classic = Utils.castView(view, R.id.tv_bluetooth_classic, "field 'tv_bluetooth_classic'", TextView.class);
    view2131298095 = view;
    // Debouncing keeps a quick double tap from calling onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bluetooth_ble, "field 'tv_bluetooth_ble' and method 'onClick'");
    target.tv_bluetooth_ble = Utils.castView(view, R.id.tv_bluetooth_ble, "field 'tv_bluetooth_ble'", TextView.class);
    view2131298094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close view only gets a listener and has no field in the dialog.
    view = Utils.findRequiredView(source, R.id.dialog_park_iv, "method 'onClick'");
    view2131296693 = view;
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
    SelectBluetoothDialog target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bluetooth_classic = null;
    target.tv_bluetooth_ble = null;

    // Removing the listeners drops the anonymous classes that still hold the dialog.
    view2131298095.setOnClickListener(null);
    view2131298095 = null;
    view2131298094.setOnClickListener(null);
    view2131298094 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
  }
}
