/*
 * Fills SelectBluetoothActivity's five annotated view fields from its layout, and clears them on
 * unbind. Each lookup is by id and is checked against the expected widget class, so a missing view
 * or one of another type fails at bind time. unbind nulls the fields and its own target reference,
 * and throws if run twice.
 */
package com.dorvoro.gps.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class SelectBluetoothActivity_ViewBinding implements Unbinder {
  private SelectBluetoothActivity target;

  public SelectBluetoothActivity_ViewBinding(SelectBluetoothActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectBluetoothActivity_ViewBinding(SelectBluetoothActivity target, View source) {
    this.target = target;

    // The RadioGroup and both RadioButtons are looked up independently; nothing here checks that
    // the buttons belong to the group.
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    target.rp_click = Utils.findRequiredViewAsType(source, R.id.rp_click, "field 'rp_click'", RadioGroup.class);
    target.check_ble = Utils.findRequiredViewAsType(source, R.id.check_ble, "field 'check_ble'", RadioButton.class);
    target.check_classic = Utils.findRequiredViewAsType(source, R.id.check_classic, "field 'check_classic'", RadioButton.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SelectBluetoothActivity target = this.target;
    // Clearing the target first makes unbind a one-shot call; a second call throws at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.rp_click = null;
    target.check_ble = null;
    target.check_classic = null;
    target.mTitleBar = null;
  }
}
