/*
 * Runs a chat-style console that sends text commands over a Bluetooth serial link through
 * BLESPPUtils and shows the replies. ConnectEntity events arrive through EventBus: type 0 opens a
 * "connecting" dialog, and type 1 opens a password dialog whose text is sent to the device. Each
 * MessageBean reply becomes a left-side chat row, and each sent command becomes a right-side row.
 * Sending happens only while mtype is 1; otherwise the send buttons open DevicesListActivity.
 * Preset buttons fill the input from SharedPreferences or a default template, and query_state
 * records which preset's key the sent text is saved under. A broadcast receiver closes the socket
 * and resets mtype when the link drops.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.luck.picture.lib.tools.ToastUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.ChatBean;
import com.dorvoro.gps.entity.ConnectEntity;
import com.dorvoro.gps.entity.MessageBean;
import com.dorvoro.gps.ui.adapter.ChatAdapter;
import com.dorvoro.gps.ui.dialog.BluetoothDialog;
import com.dorvoro.gps.ui.dialog.BluetoothHistoryListDialog;
import com.dorvoro.gps.util.OnSoftKeyBoardChangeListener;
import com.dorvoro.gps.util.SoftInputRelativeLayou;
import com.dorvoro.gps.util.SoftKeyBoardListener;
import com.dorvoro.gps.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothActivity extends BaseActivity implements TextWatcher {
    /**
     * Chat transcript; its adapter is attached only when the first row is added.
     */
    @BindView(R.id.rv_chat_list)
    RecyclerView rv_chat_list;
    @BindView(R.id.edit_blue_tooth)
    SuperEditText edit_blue_tooth;

    @BindView(R.id.query_state)
    TextView Query_state;
    @BindView(R.id.query_location)
    TextView query_location;
    @BindView(R.id.Set_IP)
    TextView Set_IP;
    @BindView(R.id.Set_APN)
    TextView Set_APN;
    @BindView(R.id.Set_Bluetoot_password)
    TextView Set_Bluetoot_password;
    @BindView(R.id.Set_SMS_password)
    TextView Set_SMS_password;

    @BindView(R.id.tv_send_msg)
    TextView tv_send_msg;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.activityMain_mRootView)
    SoftInputRelativeLayou activityMain_mRootView;
    @BindView(R.id.ic_bluetooth_add)
    ImageView ic_bluetooth_add;
    /**
     * Flips between 0 and 1 on each ic_bluetooth_add click: 1 shows line_bottom, 0 hides it.
     */
    private int num=0;
    @BindView(R.id.line_bottom)
    LinearLayout line_bottom;
    /**
     * Index of the next chat row, used as the scroll target and incremented after each add. With
     * an empty list, the first add gives size 1, scrolls to 0 and sets i to 1, so the newest row
     * is always the one scrolled to.
     */
    private int i = 0;
    /**
     * Set to 1 by a "PSW OK" reply and never reset in this class. Once it is 1, dismissing a
     * password dialog no longer finishes the activity.
     */
    private int type = 0;
    /**
     * Type of the last ConnectEntity event; 1 means connected. The disconnect receiver sets it
     * back to 0, which turns every send button into a route to the device list.
     */
    private int mtype;
    /**
     * Backing list handed to the adapter in full on every add.
     */
    private List<ChatBean> chatBeanList;
    private ChatAdapter chatAdapter;
    /**
     * "Connecting" dialog shown for a type 0 event and dismissed by the next type 1 or failure
     * event.
     */
    private TipDialog mTipDialog;
    /**
     * Shown after the password is sent and dismissed by any incoming MessageBean.
     */
    private TipDialog verificationDialog;
    /**
     * Password prompt created for each type 1 event; its visibility decides whether a reply counts
     * as a wrong password.
     */
    private BluetoothDialog dialog;
    /**
     * Selected preset: 2 IP, 3 APN, 4 Bluetooth password, 5 SMS password, -1 none. At send time, 0
     * and 1 pick the keys "query_state" and "query_location". It starts at the int default of 0,
     * so a send before any preset click or field clear stores the text under "query_state".
     */
    private int query_state;
    private BLESPPUtils mBLESPPUtils;
    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_bluetooth;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Makes the status bar translucent and sizes fake_status_bar to its height, so content is
        // laid out below it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        fake_status_bar.setLayoutParams(layoutParams);
        // Registration is paired with the unregister in onDestroy; the two @Subscribe methods
        // receive events only after this.
        EventBus.getDefault().register(this);
        mBLESPPUtils = new BLESPPUtils(this);
        // Asks to turn Bluetooth on if it is off; the activity continues whether or not that
        // succeeds.
        if (!mBLESPPUtils.isBluetoothEnable()) {
            mBLESPPUtils.enableBluetooth();
        }
        // The adapter is not set on the RecyclerView here; each row-adding path calls setAdapter
        // again.
        chatAdapter = new ChatAdapter();
        rv_chat_list.setLayoutManager(new LinearLayoutManager(this));
        chatBeanList = new ArrayList<>();
        // The activity is the watcher, so clearing the field resets the preset selection in
        // afterTextChanged.
        edit_blue_tooth.addTextChangedListener(this);
        ic_bluetooth_add.setBackground(getDrawable(R.mipmap.ic_bluetooth_add));
        // Both keyboard callbacks hide the bottom panel and restore the "add" icon, but they leave
        // num unchanged.
        SoftKeyBoardListener.setListener(this, new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {
                ic_bluetooth_add.setBackground(getDrawable(R.mipmap.ic_bluetooth_add));
                line_bottom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide() {
                line_bottom.setVisibility(View.GONE);
                ic_bluetooth_add.setBackground(getDrawable(R.mipmap.ic_bluetooth_add));
            }
        });
        // Receiver registered here is unregistered in onDestroy.
        registerBoradcastReceiver();
        activityMain_mRootView.setFitsSystemWindows(true);
    }

    /**
     * Handles a device reply. It relies on a type 0 ConnectEntity having created
     * verificationDialog and a type 1 event having created dialog. It first dismisses the wait
     * dialog and clears any preset highlight, setting query_state to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBean messageBean) {
        verificationDialog.dismiss();
        query_state = -1;
        Query_state.setBackgroundResource(R.drawable.shape_login_edit_bg);
        query_location.setBackgroundResource(R.drawable.shape_login_edit_bg);
        Set_IP.setBackgroundResource(R.drawable.shape_login_edit_bg);
        Set_APN.setBackgroundResource(R.drawable.shape_login_edit_bg);
        Set_Bluetoot_password.setBackgroundResource(R.drawable.shape_login_edit_bg);
        Set_SMS_password.setBackgroundResource(R.drawable.shape_login_edit_bg);
        Query_state.setTextColor(getResources().getColor(R.color.textcolor_666));
        query_location.setTextColor(getResources().getColor(R.color.textcolor_666));
        Set_IP.setTextColor(getResources().getColor(R.color.textcolor_666));
        Set_APN.setTextColor(getResources().getColor(R.color.textcolor_666));
        Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.textcolor_666));
        Set_SMS_password.setTextColor(getResources().getColor(R.color.textcolor_666));
        // A "PSW OK" reply closes the password prompt and sets type to 1, so that dismissal does
        // not finish the activity.
        if (messageBean.getLeftcontent().equals("PSW OK")) {
            dialog.dismiss();
            type = 1;
        }
        // If the prompt is still open, the reply was not "PSW OK" while a password was pending. An
        // error toast is shown, and the reply is not added to the chat.
        if (dialog.isShowing()) {
            ToastUtils.s(this, getString(R.string.error_password));
            return;
        }
        // Appends the reply as a left-side row and scrolls to it using i.
        ChatBean bean = new ChatBean();
        bean.setLeftname(messageBean.getLeftcontent());
        chatBeanList.add(bean);
        chatAdapter.setNewData(chatBeanList);
        rv_chat_list.setAdapter(chatAdapter);
        rv_chat_list.smoothScrollToPosition(i);
        i++;
    }

    /**
     * Drives the connection flow. Type 0 builds both dialogs and shows "connecting", type 1 shows
     * the password prompt, and any other value is treated as a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectEntity event) {
        // Stored before branching so that later click handlers and the password listener see the
        // current connection type.
        mtype = event.getType();
        if (event.getType() == 0) {
            mTipDialog = new TipDialog.Builder(this)
                    .setIconType(1)
                    .setTipWord(String.format("%s%s", getString(R.string.start_connecting), event.getName()))
                    .create();
            verificationDialog = new TipDialog.Builder(this)
                    .setIconType(1)
                    .setTipWord(getString(R.string.Sending_password))
                    .create();
            mTipDialog.show();
        } else if (event.getType() == 1) {
            mTipDialog.dismiss();
            dialog = new BluetoothDialog(this);
            dialog.show();
            // The lambda reads mtype at click time, not when the dialog was built. If a disconnect
            // has reset mtype to 0 in between, the click opens the device list instead of sending.
            dialog.setOnUpdateClickListener(content -> {
                if (mtype == 1) {
                    mBLESPPUtils.send(content.getBytes());
                    // The wait dialog stays up until the next MessageBean arrives and dismisses
                    // it.
                    verificationDialog.show();
                } else {
                    ActivityUtil.startActivity(this, DevicesListActivity.class);
                }

            });
            // Closing the prompt before any "PSW OK" reply (type still 0) ends the activity.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (type != 1) {
                        finish();
                    }
                }
            });

            // Success toast shown right after the password prompt opens.
            ToastUtils.s(this, "连接成功");
        } else {
            // Any type other than 0 or 1 closes "connecting" and shows a failure toast; mtype
            // keeps that value, so sending stays disabled.
            mTipDialog.dismiss();
            ToastUtils.s(this, "连接失败");
        }
    }


    /**
     * Unused TextWatcher callback.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Unused TextWatcher callback.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Called after every edit, including the setText calls made by the preset buttons.
     */
    @Override
    public void afterTextChanged(Editable s) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_send_msg.getLayoutParams();
        // Only an empty field resets the selection to -1, after which tv_send_msg saves nothing to
        // preferences. Presets always set non-empty text, so their own setText keeps their
        // query_state.
        if (TextUtils.isEmpty(s.toString())) {
            query_state = -1;
            Query_state.setBackgroundResource(R.drawable.shape_login_edit_bg);
            query_location.setBackgroundResource(R.drawable.shape_login_edit_bg);
            Set_IP.setBackgroundResource(R.drawable.shape_login_edit_bg);
            Set_APN.setBackgroundResource(R.drawable.shape_login_edit_bg);
            Set_Bluetoot_password.setBackgroundResource(R.drawable.shape_login_edit_bg);
            Set_SMS_password.setBackgroundResource(R.drawable.shape_login_edit_bg);
            Query_state.setTextColor(getResources().getColor(R.color.textcolor_666));
            query_location.setTextColor(getResources().getColor(R.color.textcolor_666));
            Set_IP.setTextColor(getResources().getColor(R.color.textcolor_666));
            Set_APN.setTextColor(getResources().getColor(R.color.textcolor_666));
            Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.textcolor_666));
            Set_SMS_password.setTextColor(getResources().getColor(R.color.textcolor_666));
        }
    }

    /**
     * Dispatches the preset, send, device-list, history and panel-toggle buttons by view id.
     */
    @OnClick({R.id.Set_IP, R.id.Set_APN, R.id.tv_send_msg, R.id.query_location, R.id.query_state, R.id.Set_SMS_password, R.id.Set_Bluetoot_password, R.id.tv_select,R.id.tv_unconventional_combined,R.id.ic_bluetooth_add})
    public void onClick(View view) {
        switch (view.getId()) {
            // IP preset: sets query_state 2, highlights this button with shape_bg_20 and white
            // text, and resets the other five.
            case R.id.Set_IP:
                query_state = 2;
                Query_state.setBackgroundResource(R.drawable.shape_login_edit_bg);
                query_location.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_IP.setBackgroundResource(R.drawable.shape_bg_20);
                Set_APN.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_Bluetoot_password.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_SMS_password.setBackgroundResource(R.drawable.shape_login_edit_bg);

                Query_state.setTextColor(getResources().getColor(R.color.textcolor_666));
                query_location.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_IP.setTextColor(getResources().getColor(R.color.white));
                Set_APN.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_SMS_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                // The "Set_IP" key is written by tv_send_msg when query_state is 2, so the field
                // shows the last IP command sent, or a default template if none was stored.
                String set_ip = SPUtil.getStringSF(this, "Set_IP");
                if (!TextUtils.isEmpty(set_ip)) {
                    edit_blue_tooth.setText(set_ip);
                } else {
                    edit_blue_tooth.setText("IP,203.0.113.52,6000,T#");
                }
                break;
            // APN preset: sets query_state 3 and fills the field from "Set_APN", or a fixed
            // template if nothing is stored.
            case R.id.Set_APN:
                query_state = 3;
                Query_state.setBackgroundResource(R.drawable.shape_login_edit_bg);
                query_location.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_IP.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_APN.setBackgroundResource(R.drawable.shape_bg_20);
                Set_Bluetoot_password.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_SMS_password.setBackgroundResource(R.drawable.shape_login_edit_bg);

                Query_state.setTextColor(getResources().getColor(R.color.textcolor_666));
                query_location.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_IP.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_APN.setTextColor(getResources().getColor(R.color.white));
                Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_SMS_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                String set_apn = SPUtil.getStringSF(this, "Set_APN");
                if (!TextUtils.isEmpty(set_apn)) {
                    edit_blue_tooth.setText(set_apn);
                } else {
                    edit_blue_tooth.setText("APN,CMNET#");
                }
                break;
            // Bluetooth-password preset: sets query_state 4 and fills the field from
            // "Set_Bluetoot_password", or a template if nothing is stored.
            case R.id.Set_Bluetoot_password:
                query_state = 4;
                Query_state.setBackgroundResource(R.drawable.shape_login_edit_bg);
                query_location.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_IP.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_APN.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_Bluetoot_password.setBackgroundResource(R.drawable.shape_bg_20);
                Set_SMS_password.setBackgroundResource(R.drawable.shape_login_edit_bg);

                Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.white));
                Query_state.setTextColor(getResources().getColor(R.color.textcolor_666));
                query_location.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_IP.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_APN.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.white));
                Set_SMS_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                String set_bluetoot_password = SPUtil.getStringSF(this, "Set_Bluetoot_password");
                if (!TextUtils.isEmpty(set_bluetoot_password)) {
                    edit_blue_tooth.setText(set_bluetoot_password);
                } else {
                    edit_blue_tooth.setText("BTPSW,1234,1234#");
                }
                break;
            // SMS-password preset: sets query_state 5 and fills the field from "Set_SMS_password",
            // or a template if nothing is stored.
            case R.id.Set_SMS_password:
                query_state = 5;
                Query_state.setBackgroundResource(R.drawable.shape_login_edit_bg);
                query_location.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_IP.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_APN.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_Bluetoot_password.setBackgroundResource(R.drawable.shape_login_edit_bg);
                Set_SMS_password.setBackgroundResource(R.drawable.shape_bg_20);

                Query_state.setTextColor(getResources().getColor(R.color.textcolor_666));
                query_location.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_IP.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_APN.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                Set_SMS_password.setTextColor(getResources().getColor(R.color.white));
                String set_sms_password = SPUtil.getStringSF(this, "Set_SMS_password");
                if (!TextUtils.isEmpty(set_sms_password)) {
                    edit_blue_tooth.setText(set_sms_password);
                } else {
                    edit_blue_tooth.setText("PASSWORD,1234,1234#");
                }
                break;
            // Sends the field text when connected; otherwise it opens the device list.
            case R.id.tv_send_msg:
                if (mtype == 1) {
                    // Saves the text under the key of the selected preset, so that preset prefills
                    // it next time; -1 saves nothing.
                    if (query_state == 0) {
                        SPUtil.setStringSF(this, "query_state", Objects.requireNonNull(edit_blue_tooth.getText()).toString());
                    } else if (query_state == 1) {
                        SPUtil.setStringSF(this, "query_location", Objects.requireNonNull(edit_blue_tooth.getText()).toString());
                    } else if (query_state == 2) {
                        SPUtil.setStringSF(this, "Set_IP", Objects.requireNonNull(edit_blue_tooth.getText()).toString());
                    } else if (query_state == 3) {
                        SPUtil.setStringSF(this, "Set_APN", Objects.requireNonNull(edit_blue_tooth.getText()).toString());
                    } else if (query_state == 4) {
                        SPUtil.setStringSF(this, "Set_Bluetoot_password", Objects.requireNonNull(edit_blue_tooth.getText()).toString());
                    } else if (query_state == 5) {
                        SPUtil.setStringSF(this, "Set_SMS_password", Objects.requireNonNull(edit_blue_tooth.getText()).toString());
                    }

                    // The text is sent as bytes in the platform default charset.
                    mBLESPPUtils.send(Objects.requireNonNull(edit_blue_tooth.getText()).toString().getBytes());

                    // Adds the sent text as a right-side row before updating history.
                    ChatBean bean = new ChatBean();
                    bean.setRightname(edit_blue_tooth.getText().toString());
                    chatBeanList.add(bean);
                    chatAdapter.setNewData(chatBeanList);
                    rv_chat_list.setAdapter(chatAdapter);
                    rv_chat_list.smoothScrollToPosition(i);
                    i++;
                    // Command history is shared with BluetoothHistoryListDialog under
                    // "HISTORY_CONTENT"; a missing list starts empty.
                    List<String> listList = (List<String>) SPUtil.getDeviceData(this, "HISTORY_CONTENT");
                    if (listList != null) {
                        // Already in the history: don't store it twice
                        for (int i = 0; i < listList.size(); i++) {
                            if (listList.get(i).equals(edit_blue_tooth.getText().toString())) {
                                // The early return only skips the history save; the command has
                                // already been sent and shown. With history ["A"], sending "A"
                                // leaves it unchanged, while sending "B" saves ["A","B"].
                                return;
                            }
                        }
                    } else {
                        listList = new ArrayList<>();
                    }
                    // A new text is appended at the end, so history keeps the order of first use.
                    listList.add(edit_blue_tooth.getText().toString());
                    SPUtil.saveDeviceData(this, "HISTORY_CONTENT", listList);
                } else {
                    ActivityUtil.startActivity(this, DevicesListActivity.class);
                }
                break;
            // One-tap query: puts a fixed command in the field and sends it at once. It does not
            // change query_state.
            case R.id.query_state:
                if (mtype == 1) {
                    edit_blue_tooth.setText("*11*4#");
                    mBLESPPUtils.send(Objects.requireNonNull(edit_blue_tooth.getText()).toString().getBytes());

                    ChatBean bean = new ChatBean();
                    bean.setRightname(edit_blue_tooth.getText().toString());
                    chatBeanList.add(bean);
                    chatAdapter.setNewData(chatBeanList);
                    rv_chat_list.setAdapter(chatAdapter);
                    rv_chat_list.smoothScrollToPosition(i);
                    i++;
                    List<String> listList = (List<String>) SPUtil.getDeviceData(this, "HISTORY_CONTENT");
                    if (listList == null) {
                        listList = new ArrayList<>();
                    }
                    // Appended without the duplicate check used by tv_send_msg, so each tap adds
                    // another history entry.
                    listList.add("*11*4#");
                    SPUtil.saveDeviceData(this, "HISTORY_CONTENT", listList);
                } else {
                    ActivityUtil.startActivity(this, DevicesListActivity.class);
                }


                break;
            // Same as the state query but with a different fixed command, also appended to history
            // on every tap.
            case R.id.query_location:
                if (mtype == 1) {
                    edit_blue_tooth.setText("*11*3#");
                    mBLESPPUtils.send(Objects.requireNonNull(edit_blue_tooth.getText()).toString().getBytes());

                    ChatBean bean = new ChatBean();
                    bean.setRightname(edit_blue_tooth.getText().toString());
                    chatBeanList.add(bean);
                    chatAdapter.setNewData(chatBeanList);
                    rv_chat_list.setAdapter(chatAdapter);
                    rv_chat_list.smoothScrollToPosition(i);
                    i++;
                    List<String> listList = (List<String>) SPUtil.getDeviceData(this, "HISTORY_CONTENT");
                    if (listList == null) {
                        listList = new ArrayList<>();
                    }
                    listList.add("*11*3#");
                    SPUtil.saveDeviceData(this, "HISTORY_CONTENT", listList);
                } else {
                    ActivityUtil.startActivity(this, DevicesListActivity.class);
                }


                break;
            // When connected and a socket exists, releases the BLESPPUtils link via onDestroy3 and
            // closes the socket before opening the device list. The device list opens in every
            // case.
            case R.id.tv_select:
                if (mtype == 1) {
                    if (BluetoothUtils.getBluetoothSocket() != null) {
                        try {
                            mBLESPPUtils.onDestroy3();
                            BluetoothUtils.getBluetoothSocket().close();
                        } catch (IOException e) {
                            // A close failure is only logged, and the device list still opens.
                            e.printStackTrace();
                        }
                    }
                }
                ActivityUtil.startActivity(this, DevicesListActivity.class);
                break;
            // This local dialog shadows the password-dialog field. Picking an entry only copies it
            // into the field; it is not sent.
            case R.id.tv_unconventional_combined:
                BluetoothHistoryListDialog dialog = new BluetoothHistoryListDialog(this);
                dialog.show();
                dialog.setOnUpdateClickListener(new BluetoothHistoryListDialog.OnUpdateClickListener() {
                    @Override
                    public void onUpdateClick(String content) {
                        edit_blue_tooth.setText(content);
                    }
                });
                break;
            // Toggles the bottom panel and swaps the icon between the add and down images.
            case R.id.ic_bluetooth_add:
                if (num==0){
                    num=1;
                    line_bottom.setVisibility(View.VISIBLE);
                    ic_bluetooth_add.setBackground(getDrawable(R.mipmap.ic_bluetooth_down));
                }else {
                    num=0;
                    line_bottom.setVisibility(View.GONE);
                    ic_bluetooth_add.setBackground(getDrawable(R.mipmap.ic_bluetooth_add));
                }
                break;
            default:
                break;
        }
    }

    /**
     * No presenter is used; all logic stays in the activity.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Undoes the setup of initViewAndData: releases BLESPPUtils and unregisters EventBus and the
     * receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBLESPPUtils.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(stateChangeReceiver);
        // Guarded because the bound view may be null by now.
        if (activityMain_mRootView != null) {
            activityMain_mRootView.setFitsSystemWindows(false);
        }
    }


    /**
     * Listens for adapter state changes and ACL connect and disconnect broadcasts, but onReceive
     * acts only on disconnects.
     */
    private void registerBoradcastReceiver() {
        IntentFilter stateChangeFilter = new IntentFilter();
        stateChangeFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        stateChangeFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        stateChangeFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(stateChangeReceiver, stateChangeFilter);
    }

    /**
     * 状态改变监听
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a drop of the tracker link, the socket is closed and mtype is reset. Send buttons
            // then lead to the device list until a new type 1 event arrives.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A disconnect counts when there is no socket, the broadcast has no device, or the
            // device matches the socket's remote device. A drop of some other paired device, such
            // as a headset, leaves the link alone.
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())
                    && (BluetoothUtils.getBluetoothSocket() == null || device == null
                    || device.equals(BluetoothUtils.getBluetoothSocket().getRemoteDevice()))) {
                ToastUtil.s(BluetoothActivity.this, "蓝牙连接断开");
                // The socket is torn down only if one exists; a close failure is only logged.
                if (BluetoothUtils.getBluetoothSocket() != null) {
                    try {
                        mBLESPPUtils.onDestroy3();
                        BluetoothUtils.getBluetoothSocket().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Reset after any cleanup, so send buttons route to the device list even if
                // closing failed.
                mtype = 0;
            }
        }
    };
}
