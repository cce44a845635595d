/*
 * Shows the GATT services and characteristics of one Bluetooth device whose address arrives in the
 * "mac" intent extra, and opens CharacterActivity for a tapped row. Setup registers a
 * connection-status listener with the shared client and starts a connect. The connect callback
 * flattens the discovered profile into a list for the adapter. The mConnected flag, written by the
 * status listener, decides whether connectDeviceIfNeeded opens a new connection, and onDestroy
 * disconnects and unregisters the listener.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.DetailItem;
import com.dorvoro.gps.ui.adapter.DeviceDetailAdapter;
import com.dorvoro.gps.widget.ClientManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailActivity extends BaseActivity {
  @BindView(R.id.fake_status_bar)
  ImageView fake_status_bar;
  @BindView(R.id.rv_list_de)
  RecyclerView rv_list_de;
  @BindView(R.id.pbar)
  ProgressBar pbar;

  /**
   * Starts false, so the first connectDeviceIfNeeded call in setup always connects.
   */
  private boolean mConnected;
  private BluetoothDevice mDevice;
  private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {
    @Override
    public void onConnectStatusChanged(String mac, int status) {
      BluetoothLog.v(String.format("DeviceDetailActivity onConnectStatusChanged %d in %s",
              status, Thread.currentThread().getName()));
      // 16 is the library's "connected" status
      mConnected = (status == 16);
      // Any status other than 16 leaves mConnected false, so this call starts a new connect
      // attempt with the progress bar shown.
      connectDeviceIfNeeded();
    }
  };
  private DeviceDetailAdapter deviceDetailAdapter;

  @Override
  protected void initViewAndData(Bundle savedInstanceState) {
    StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    StatusBarUtil.setLightMode(this);
    // Gives the placeholder image the status bar's exact height, so content starts below the
    // translucent status bar.
    int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
    layoutParams.height = statusBarHeight;
    fake_status_bar.setLayoutParams(layoutParams);

    // The status listener is registered before the first connect, so status changes from that
    // attempt reach it.
    mDevice = BluetoothUtils.getRemoteDevice(getIntent().getStringExtra("mac"));
    ClientManager.getClient().registerConnectStatusListener(mDevice.getAddress(), mConnectStatusListener);
    connectDeviceIfNeeded();
    deviceDetailAdapter = new DeviceDetailAdapter();
    rv_list_de.setLayoutManager(new LinearLayoutManager(this));
    // A row click passes the device address and the row's service and uuid values to
    // CharacterActivity.
    deviceDetailAdapter.setOnItemClickListener((adapter, view, position) -> {
      DetailItem detailItem = (DetailItem) adapter.getItem(position);
      Bundle bundle = new Bundle();
      bundle.putString("mac", mDevice.getAddress());
      bundle.putSerializable("service", detailItem.service);
      bundle.putSerializable("character", detailItem.uuid);
      ActivityUtil.startActivity(this, CharacterActivity.class, bundle);
    });
  }

  @Override
  protected IPresenter createPresenter() {
    // No presenter is used by this screen.
    return null;
  }

  @Override
  protected int setLayoutResID(Bundle savedInstanceState) {
    return R.layout.activity_device_detail2;
  }

  private void connectDevice() {
    pbar.setVisibility(View.VISIBLE);
    rv_list_de.setVisibility(View.GONE);
    // Allows 3 connect retries and 3 service-discovery retries, with a connect timeout of 20000 ms
    // and a discovery timeout of 10000 ms.
    BleConnectOptions options = new BleConnectOptions.Builder()
            .setConnectRetry(3)
            .setConnectTimeout(20000)
            .setServiceDiscoverRetry(3)
            .setServiceDiscoverTimeout(10000)
            .build();
    ClientManager.getClient().connect(mDevice.getAddress(), options, new BleConnectResponse() {
      @Override
      public void onResponse(int code, BleGattProfile data) {
        BluetoothLog.v(String.format("profile:\n%s", data));
        // The progress bar is hidden and the list shown whatever the result code; only code 0
        // replaces the list's data.
        pbar.setVisibility(View.GONE);
        rv_list_de.setVisibility(View.VISIBLE);
        // 0 means the request succeeded
        if (code == 0) {
          List<DetailItem> detailItems = new ArrayList<>();
          // Example: a service with 2 characteristics followed by one with none gives four rows: a
          // header, two characteristic rows carrying the first service's UUID, then a second
          // header.
          for (final BleGattService service : data.getServices()) {
            // type 0: service header, type 1: characteristic
            detailItems.add(new DetailItem(0, service.getUUID(), null));
            for (BleGattCharacter character : service.getCharacters()) {
              detailItems.add(new DetailItem(1, character.getUuid(), service.getUUID()));
            }
          }
          deviceDetailAdapter.setNewData(detailItems);
          // The adapter is attached to the list only after a successful connect.
          rv_list_de.setAdapter(deviceDetailAdapter);
        }
      }
    });

  }

  private void connectDeviceIfNeeded() {
    if (!mConnected) {
      connectDevice();
    }
  }

  @Override
  protected void onDestroy() {
    // Disconnects the device and removes the listener registered in setup, so status changes no
    // longer reach this destroyed activity.
    ClientManager.getClient().disconnect(mDevice.getAddress());
    ClientManager.getClient().unregisterConnectStatusListener(mDevice.getAddress(), mConnectStatusListener);
    super.onDestroy();
  }
}
