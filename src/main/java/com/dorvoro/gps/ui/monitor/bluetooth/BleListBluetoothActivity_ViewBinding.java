/*
 * Fills BleListBluetoothActivity's view fields from the layout and sends clicks on the refresh and
 * back icons to its onClick through Butterknife's debouncing listeners, which drop taps that come
 * too soon after the previous one. The constructor looks up each view by id and throws if a
 * required view is missing or has the wrong type; unbind clears those fields and listeners once
 * and throws if called again.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;

public class BleListBluetoothActivity_ViewBinding implements Unbinder {
    private BleListBluetoothActivity target;

    private View ivBleUpdateRightView;
    private View ivBleFinishLeftView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public BleListBluetoothActivity_ViewBinding(BleListBluetoothActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BleListBluetoothActivity_ViewBinding(final BleListBluetoothActivity target, View source) {
        this.target = target;

        target.listview_ble_devices = Utils.findRequiredViewAsType(source, R.id.listview_ble_devices, "field 'listview_ble_devices'", RecyclerView.class);
        target.bluetooth_search_ble_et = Utils.findRequiredViewAsType(source, R.id.bluetooth_search_ble_et, "field 'bluetooth_search_ble_et'", SuperEditText.class);
        // One local is reused for both click targets; each is also kept in a field so unbind can
        // detach its listener.
        View view;
        // The refresh icon is both a bound field and a click target; the description text appears
        // in the exception if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_ble_update_right, "field 'iv_ble_update_right' and method 'onClick'");
        target.iv_ble_update_right = Utils.castView(view, R.id.iv_ble_update_right, "field 'iv_ble_update_right'", ImageView.class);
        ivBleUpdateRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
        target.line_ble = Utils.findRequiredViewAsType(source, R.id.line_ble, "field 'line_ble'", LinearLayout.class);
        target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);

        // The back icon has no field, only a click handler, so it is stored solely for unbind.
        view = Utils.findRequiredView(source, R.id.iv_ble_finish_left, "method 'onClick'");
        ivBleFinishLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BleListBluetoothActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the check above catches any repeated call.
        this.target = null;

        target.listview_ble_devices = null;
        target.bluetooth_search_ble_et = null;
        target.iv_ble_update_right = null;
        target.fake_status_bar = null;
        target.line_ble = null;
        target.pbar = null;

        // Listeners are detached so the views no longer reference the activity.
        ivBleUpdateRightView.setOnClickListener(null);
        ivBleUpdateRightView = null;
        ivBleFinishLeftView.setOnClickListener(null);
        ivBleFinishLeftView = null;
    }
}
