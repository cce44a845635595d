/*
 * Lists nearby Bluetooth devices from a timed scan, lets the user narrow the list by typing part
 * of a name, and connects to a tapped device before opening CharacterActivity with its address and
 * two UUIDs. initViewAndData sets up the list, dialog, animator and listeners and starts the first
 * scan. mSearchResponse fills mDevices while the refresh icon spins, and both the text watcher and
 * the found-device callback rebuild the adapter from either mDevices or the filtered
 * nameEntities1. A tap stores the address in macmac and the extras in bundle, which connectDevice
 * then reads, so the tap handler must run before each connect. onPause stops scanning and
 * onDestroy releases every tapped connection and listener.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.TipDialog;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.ui.adapter.BleListAdapter;
import com.dorvoro.gps.widget.ClientManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class BleListBluetoothActivity extends BaseActivity {
    private BluetoothDevice mDevice;


    @BindView(R.id.listview_ble_devices)
    RecyclerView listview_ble_devices;


    @BindView(R.id.bluetooth_search_ble_et)
    SuperEditText bluetooth_search_ble_et;

    @BindView(R.id.iv_ble_update_right)
    ImageView iv_ble_update_right;

    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;


    @BindView(R.id.line_ble)
    LinearLayout line_ble;

    @BindView(R.id.pbar)
    ProgressBar pbar;

    /**
     * The screen drives the BLE client directly through ClientManager rather than through a
     * presenter.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    private BleListAdapter bleListAdapter;
    private TipDialog verificationDialog;
    /**
     * Subset of mDevices whose names contain the query; it is shown instead of mDevices while the
     * search box is non-empty, and it is emptied at every scan start.
     */
    private List<SearchResult> nameEntities1 = new ArrayList<>();

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_ble_list_bluetooth;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        // The placeholder view is resized to the real status bar height so the layout starts below
        // the translucent bar set just above.
        int statusBarHeight1 = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        params.height = statusBarHeight1;
        fake_status_bar.setLayoutParams(params);
        // mDevices must exist before searchDevice runs, because onSearchStarted clears it and
        // onDeviceFounded adds to it.
        mDevices = new ArrayList<>();
        bleListAdapter = new BleListAdapter();
        listview_ble_devices.setLayoutManager(new LinearLayoutManager(this));
        searchDevice();
        // Shown by connectDevice and dismissed in the connect response whatever the result code.
        verificationDialog = new TipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(getString(R.string.start_connecting))
                .create();
        // The refresh icon turns once every 2 s without end; onSearchStarted starts it and stop or
        // cancel pause it, so the spin shows whether a scan is running.
        objectAnimator = ObjectAnimator.ofFloat(iv_ble_update_right, "rotation", 0, 359);//设置动画属性值
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置重复次数
        objectAnimator.setDuration(2000);//设置旋转时间
        objectAnimator.setInterpolator(new LinearInterpolator());//不停顿
        // Registered here and unregistered in onDestroy; the listener only logs the new state.
        ClientManager.getClient().registerBluetoothStateListener(mBluetoothStateListener);
        bluetooth_search_ble_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query restores the full mDevices list.
                if (TextUtils.isEmpty(s.toString())) {
                    bleListAdapter.setNewData(mDevices);
                    listview_ble_devices.setAdapter(bleListAdapter);
                } else {
                    // The filter is rebuilt from scratch on every edit as a case-insensitive
                    // substring match, e.g. query "ab" keeps "TABLET" and "Abc" but not "ACB";
                    // devices with a null or empty name are skipped.
                    nameEntities1.clear();
                    for (int i = 0; i < mDevices.size(); i++) {
                        if (!TextUtils.isEmpty(mDevices.get(i).getName())) {
                            if (mDevices.get(i).getName().toLowerCase().contains(Objects.requireNonNull(bluetooth_search_ble_et.getText()).toString().toLowerCase())) {
                                nameEntities1.add(mDevices.get(i));
                            }
                        }
                    }
                    bleListAdapter.setNewData(nameEntities1);
                    listview_ble_devices.setAdapter(bleListAdapter);
                }
            }
        });
        // The last tapped address is kept in macmac. Every tapped address is kept in
        // connectedMacs, and onDestroy disconnects and unregisters them all.
        bleListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item comes from whichever list is currently shown, filtered or full.
            SearchResult appRrmDevEntityView = (SearchResult) adapter.getItem(position);
            macmac = appRrmDevEntityView.getAddress();
            // The contains check keeps each address once, so onDestroy disconnects it once.
            if (!connectedMacs.contains(macmac)) {
                connectedMacs.add(macmac);
            }
            // A fresh Bundle per tap; connectDevice passes this same field to CharacterActivity on
            // success, so it carries the most recently tapped device.
            bundle = new Bundle();
            bundle.putString("mac", appRrmDevEntityView.getAddress());
            // Fixed service and characteristic UUIDs passed on under the keys "service" and
            // "character".
            UUID serviceuuid = UUID.fromString("0000ffa0-0000-1000-8000-00805f9b89f5");
            UUID characteruuid = UUID.fromString("0000ffA1-0000-1000-8000-00805F9B34FB");
            bundle.putSerializable("service", serviceuuid);
            bundle.putSerializable("character", characteruuid);
            // The same listener is registered per tapped address, so every such device writes the
            // one shared mConnected flag.
            ClientManager.getClient().registerConnectStatusListener(appRrmDevEntityView.getAddress(), mConnectStatusListener);
            connectDeviceIfNeeded();
        });

    }

    Bundle bundle;

    private List<SearchResult> mDevices;
    private boolean mConnected;
    private String macmac;
    private final List<String> connectedMacs = new ArrayList<>();

    private final BluetoothStateListener mBluetoothStateListener = new BluetoothStateListener() {
        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            BluetoothLog.v(String.format("onBluetoothStateChanged %b", openOrClosed));
        }
    };


    private final SearchResponse mSearchResponse = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            BluetoothLog.w("MainActivity.onSearchStarted");
            // Each scan starts from empty lists, with no filtered results carried over from the
            // previous scan.
            mDevices.clear();
            nameEntities1.clear();
            objectAnimator.start();
        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            // Named devices whose name is the literal "NULL" or whose rssi is 0 are dropped;
            // unnamed devices skip this check and are kept.
            if (!TextUtils.isEmpty(device.getName())) {
                if (device.getName().equals("NULL") || device.rssi == 0) {
                    return;
                }
            }
            // A result already listed, as judged by SearchResult.equals, is not added again.
            if (!mDevices.contains(device)) {
                mDevices.add(device);
                // With a query typed, matching new devices are added to the filtered list. This
                // match is case-sensitive, unlike the text watcher.
                if (!TextUtils.isEmpty(Objects.requireNonNull(bluetooth_search_ble_et.getText()).toString())) {
                    if (device.getName().contains(bluetooth_search_ble_et.getText().toString())) {
                        nameEntities1.add(device);
                        bleListAdapter.setNewData(nameEntities1);
                        listview_ble_devices.setAdapter(bleListAdapter);
                    }
                } else {
                    // With no query, the full list is shown again after each new device.
                    bleListAdapter.setNewData(mDevices);
                    listview_ble_devices.setAdapter(bleListAdapter);
                }
            }

        }

        @Override
        public void onSearchStopped() {
            BluetoothLog.w("MainActivity.onSearchStopped");
            // pause leaves the icon at its current angle; the next start in onSearchStarted runs
            // it again from the beginning.
            objectAnimator.pause();
        }

        @Override
        public void onSearchCanceled() {
            BluetoothLog.w("MainActivity.onSearchCanceled");
            objectAnimator.pause();
        }
    };

    private ObjectAnimator objectAnimator;

    /**
     * Three phases of 2 s × 3 BLE, 2 s classic and 2 s BLE, about 10 s in all; results and
     * start/stop events arrive through mSearchResponse.
     */
    private void searchDevice() {
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(2000, 3)   // 先扫BLE设备3次，每次2s
                .searchBluetoothClassicDevice(2000) // 再扫经典蓝牙2s
                .searchBluetoothLeDevice(2000)      // 再扫BLE设备2s
                .build();

        ClientManager.getClient().search(request, mSearchResponse);
    }


    @OnClick({R.id.iv_ble_finish_left, R.id.iv_ble_update_right})
    public void onClick(View view) {
        // Both clickable icons reach this method through the binding class: the back icon closes
        // the screen and the refresh icon scans again.
        switch (view.getId()) {
            case R.id.iv_ble_finish_left:
                finish();
                break;
            case R.id.iv_ble_update_right:
                searchDevice();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning is stopped whenever the screen leaves the foreground.
        ClientManager.getClient().stopSearch();
    }


    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            BluetoothLog.v(String.format("DeviceDetailActivity onConnectStatusChanged %d in %s",
                    status, Thread.currentThread().getName()));
            // 16: connected
            mConnected = (status == 16);
        }
    };


    /**
     * Always calls connectDevice, with no check before it.
     */
    private void connectDeviceIfNeeded() {
        connectDevice();
    }

    private void connectDevice() {
        // Connects to macmac, so the tap handler must have set it and bundle first.
        verificationDialog.show();
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)   // 连接如果失败重试3次
                .setConnectTimeout(20000)   // 连接超时20s
                .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                .setServiceDiscoverTimeout(10000)  // 发现服务超时10s
                .build();
        ClientManager.getClient().connect(macmac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                BluetoothLog.v(String.format("profile:\n%s", data));
                // Dismissed on every outcome; only code 0 opens CharacterActivity with the bundle
                // built on tap, and any other code leaves the user on this list.
                verificationDialog.dismiss();
                // 0: request succeeded
                if (code == 0) {
                    Log.e("eeeeeeee", "eeeeeeeeee");
                    ActivityUtil.startActivity(BleListBluetoothActivity.this, CharacterActivity.class, bundle);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Each address tapped during this screen's life is disconnected and its listener removed,
        // whether or not its connect succeeded.
        for (String mac : connectedMacs) {
            ClientManager.getClient().disconnect(mac);
            ClientManager.getClient().unregisterConnectStatusListener(mac, mConnectStatusListener);
        }
        ClientManager.getClient().unregisterBluetoothStateListener(mBluetoothStateListener);

        // Stores false under the "DIALOG" key on every exit from this screen.
        SPUtil.setBooleanSF(this, "DIALOG", false);
        super.onDestroy();
    }

}
