/*
 * Lists nearby Bluetooth devices and lets the user pick one to connect to. Bonded devices are
 * loaded first, devices reported through onFoundDevice are appended, and the search box narrows
 * the list by name. Four stores share this state: deviceList catches repeated addresses,
 * nameEntities holds the full list, nameEntities1 holds the filtered subset, and map keeps each
 * address's name and bond state for rebuilding the filter. A tap asks the helper to connect, posts
 * a ConnectEntity and closes the page. Connection results and received bytes are forwarded on
 * EventBus, and all callbacks rely on the animator and helper that initViewAndData creates.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.ConnectEntity;
import com.dorvoro.gps.entity.MessageBean;
import com.dorvoro.gps.entity.NameEntity;
import com.dorvoro.gps.ui.adapter.LanyaAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 描 述：   蓝牙搜索页面
 */
public class DevicesListActivity extends BaseActivity implements BLESPPUtils.OnBluetoothAction {
    /**
     * The four bound views are assigned by DevicesListActivity_ViewBinding by layout id, so they
     * are null before binding and after unbind.
     */
    @BindView(R.id.listview_devices)
    RecyclerView listView;
    @BindView(R.id.bluetooth_search_et)
    SuperEditText bluetooth_search_et;
    @BindView(R.id.iv_update_right)
    ImageView iv_update_right;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    /**
     * Every device seen so far; only used to skip a device whose address is already listed.
     */
    private List<BluetoothDevice> deviceList = new ArrayList<>();
    private List<NameEntity> nameEntities = new ArrayList<>();
    /**
     * Shared buffer for the filtered list, cleared and refilled each time a filter is applied.
     */
    private List<NameEntity> nameEntities1 = new ArrayList<>();
    private LanyaAdapter lanyaAdapter;
    private BLESPPUtils mBLESPPUtils;
    private BluetoothAdapter mBluetoothAdapter;
    private ObjectAnimator objectAnimator;
    /**
     * True once the spin has started for the current scan, so start() runs on the first found
     * device only; onFinishFoundDevice resets it.
     */
    private boolean type = false;
    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.listview_devices;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //设置状态栏黑色字体
        StatusBarUtil.setLightMode(this);
        // The placeholder gets the status bar's height so content sits below the translucent bar;
        // the cast requires its parent to be a LinearLayout.
        int mStatusHeight = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = mStatusHeight;
        fake_status_bar.setLayoutParams(layoutParams);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        listView.setLayoutManager(new LinearLayoutManager(this));
        lanyaAdapter = new LanyaAdapter();
        // The adapter is not attached to the list here, so the list first appears when a text
        // change or a discovery callback calls setAdapter.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                NameEntity deviceName = new NameEntity();
                deviceList.add(device);
                deviceName.setStatus(device.getBondState());
                deviceName.setName(device.getName());
                deviceName.setAddress(device.getAddress());
                nameEntities.add(deviceName);
                // Keyed by address, so a repeated address overwrites its entry instead of adding a
                // second one.
                map.put(device.getAddress(), new NameEntity(device.getName(), device.getBondState()));
            }
        }
        // One turn every 2000 ms at constant speed, repeating until paused or cancelled; ending at
        // 359 keeps the last frame from matching the first.
        objectAnimator = ObjectAnimator.ofFloat(iv_update_right, "rotation", 0f, 359f);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(2000);
        objectAnimator.setInterpolator(new LinearInterpolator());


        // The activity is the callback target; the stop string is CR LF, and discovery is started
        // only after enable and onCreate.
        mBLESPPUtils = new BLESPPUtils(this, this);
        mBLESPPUtils.enableBluetooth();
        mBLESPPUtils.setStopString("\r\n");
        mBLESPPUtils.onCreate();
        mBLESPPUtils.startDiscovery();

        //adapter事件
        lanyaAdapter.setOnItemClickListener((BaseQuickAdapter, view, position) -> {
            // getItem reads the adapter's current data, so while a filter is shown the position
            // indexes nameEntities1, not the full list.
            NameEntity deviceName1 = (NameEntity) BaseQuickAdapter.getItem(position);
            mBLESPPUtils.connect(deviceName1);
            ConnectEntity connectEntity = new ConnectEntity();
            // Type 0 marks a connect request and carries the name; it is posted before any
            // outcome, and the outcome comes later as type 1 or 2.
            connectEntity.setType(0);
            connectEntity.setName(deviceName1.getName());
            EventBus.getDefault().post(connectEntity);
            finish();
        });

        //输入框变化
        bluetooth_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full list; otherwise entries with a non-empty name
                // containing the query, compared in lower case, are kept, so "gps" matches
                // "My-GPS-01".
                if (TextUtils.isEmpty(s.toString())) {
                    lanyaAdapter.setNewData(nameEntities);
                    listView.setAdapter(lanyaAdapter);
                } else {
                    nameEntities1.clear();
                    for (int i = 0; i < nameEntities.size(); i++) {
                        if (!TextUtils.isEmpty(nameEntities.get(i).getName()) && nameEntities.get(i).getName().toLowerCase().contains(Objects.requireNonNull(bluetooth_search_et.getText()).toString().toLowerCase())) {
                            nameEntities1.add(nameEntities.get(i));
                        }
                    }
                    lanyaAdapter.setNewData(nameEntities1);
                    listView.setAdapter(lanyaAdapter);
                }
            }
        });
    }
    /**
     * Filter rebuilds in the callbacks walk this map's keys, so filtered entries follow HashMap
     * order, not discovery order.
     */
    Map<String, NameEntity> map = new HashMap<>();
    @OnClick({R.id.iv_finish_left, R.id.iv_update_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish_left:
                this.finish();
                break;

            case R.id.iv_update_right:
                // Refresh empties all three stores and reloads bonded devices; nameEntities1 and
                // the adapter are left as they are until the next callback redraws the list.
                nameEntities.clear();
                map.clear();
                deviceList.clear();
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        NameEntity deviceName = new NameEntity();
                        deviceList.add(device);
                        deviceName.setStatus(device.getBondState());
                        deviceName.setName(device.getName());
                        deviceName.setAddress(device.getAddress());
                        nameEntities.add(deviceName);
                        map.put(device.getAddress(), new NameEntity(device.getName(), device.getBondState()));
                    }
                }
                mBLESPPUtils.startDiscovery();
                break;
        }
    }

    @Override
    public void onSendBytes(byte[] bytes) {
    }

    @Override
    public void onFoundDevice(BluetoothDevice bluetoothDevice) {
        // A scan that finds no device never starts the spin.
        if (!type) {
            type = true;
            objectAnimator.start();
        }
        // Refresh stays disabled from the first found device until onFinishFoundDevice, so a
        // rescan cannot begin mid-scan.
        iv_update_right.setEnabled(false);
        // A linear search by address skips devices already listed, including bonded ones loaded at
        // start.
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getAddress().equals(bluetoothDevice.getAddress())) {
                return;
            }
        }
        deviceList.add(bluetoothDevice);
        map.put(bluetoothDevice.getAddress(), new NameEntity(bluetoothDevice.getName(), bluetoothDevice.getBondState()));
        NameEntity deviceName2 = new NameEntity();
        deviceName2.setName(bluetoothDevice.getName());
        deviceName2.setAddress(bluetoothDevice.getAddress());
        deviceName2.setStatus(bluetoothDevice.getBondState());
        nameEntities.add(deviceName2);
        // With a filter active, matches are rebuilt from the map as new NameEntity objects;
        // otherwise the full list is shown.
        if (!TextUtils.isEmpty(Objects.requireNonNull(bluetooth_search_et.getText()).toString())) {
            nameEntities1.clear();
            for (String str : map.keySet()) {
                String name = Objects.requireNonNull(map.get(str)).getName();
                int status = Objects.requireNonNull(map.get(str)).getStatus();
                if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(bluetooth_search_et.getText().toString().toLowerCase())) {
                    NameEntity deviceName1 = new NameEntity();
                    deviceName1.setName(name);
                    deviceName1.setAddress(str);
                    deviceName1.setStatus(status);
                    nameEntities1.add(deviceName1);
                }
            }
            lanyaAdapter.setNewData(nameEntities1);
            listView.setAdapter(lanyaAdapter);
        } else {
            lanyaAdapter.setNewData(nameEntities);
            listView.setAdapter(lanyaAdapter);
        }

    }

    @Override
    public void onConnectSuccess(BluetoothDevice bluetoothDevice) {
        ConnectEntity connectEntity = new ConnectEntity();
        // Type 1 reports success; no device details travel with the event.
        connectEntity.setType(1);
        EventBus.getDefault().post(connectEntity);
    }

    @Override
    public void onConnectFailed(String message) {
        ConnectEntity connectEntity = new ConnectEntity();
        // Type 2 reports failure; the message text is not forwarded.
        connectEntity.setType(2);
        EventBus.getDefault().post(connectEntity);
    }

    @Override
    public void onReceiveBytes(byte[] bytes) {
        MessageBean messageBean = new MessageBean();
        // Bytes are decoded with the platform default charset, and each callback becomes its own
        // MessageBean.
        messageBean.setLeftcontent(new String(bytes));
        EventBus.getDefault().post(messageBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both need initViewAndData to have run, since they use the animator and helper created
        // there.
        objectAnimator.cancel();
        mBLESPPUtils.onDestroy2();
    }

    @Override
    public void onFinishFoundDevice() {
        // Clearing the flag lets the next scan's first device start the spin again; the list is
        // then redrawn the same way onFoundDevice does it.
        type = false;
        objectAnimator.pause();
        iv_update_right.setEnabled(true);
        if (!TextUtils.isEmpty(Objects.requireNonNull(bluetooth_search_et.getText()).toString())) {
            nameEntities1.clear();
            for (String str : map.keySet()) {
                String name = Objects.requireNonNull(map.get(str)).getName();
                int status = Objects.requireNonNull(map.get(str)).getStatus();
                if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(bluetooth_search_et.getText().toString().toLowerCase())) {
                    NameEntity deviceName1 = new NameEntity();
                    deviceName1.setName(name);
                    deviceName1.setAddress(str);
                    deviceName1.setStatus(status);
                    nameEntities1.add(deviceName1);
                }
            }
            lanyaAdapter.setNewData(nameEntities1);
            listView.setAdapter(lanyaAdapter);
        } else {
            lanyaAdapter.setNewData(nameEntities);
            listView.setAdapter(lanyaAdapter);
        }
    }
}
