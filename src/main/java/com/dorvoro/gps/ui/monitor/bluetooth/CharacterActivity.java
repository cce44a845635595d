/*
 * Runs a chat-style screen for exchanging text commands with a Bluetooth LE device whose MAC,
 * service UUID and characteristic UUID come from the launching Intent. Outgoing text is written as
 * the edit box's bytes to that characteristic and shown as a right-side entry. Notifications from
 * the same characteristic are turned from hex into ASCII and shown as left-side entries. onResume
 * enables notifications, and a successful result sets mtype to 1, which every send path checks
 * first. A password dialog may open at that point, and its success reply is recognised in
 * onNotify. Sent commands are also kept in a stored history list, and preset drafts are kept under
 * separate preference keys.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.ChatBean;
import com.dorvoro.gps.ui.adapter.ChatAdapter;
import com.dorvoro.gps.ui.dialog.BluetoothDialog;
import com.dorvoro.gps.ui.dialog.BluetoothHistoryListDialog2;
import com.dorvoro.gps.util.HexUtil;
import com.dorvoro.gps.util.OnSoftKeyBoardChangeListener;
import com.dorvoro.gps.util.SoftInputRelativeLayou;
import com.dorvoro.gps.util.SoftKeyBoardListener;
import com.dorvoro.gps.widget.ClientManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

/**
 * TextWatcher is implemented only so the activity can register itself on the edit box, and its
 * three callbacks are empty.
 */
public class CharacterActivity extends BaseActivity  implements TextWatcher{

    @BindView(R.id.edit_character_tooth)
    SuperEditText edit_character_tooth;
    @BindView(R.id.tv_character_send_msg)
    TextView tv_character_send_msg;
    @BindView(R.id.rv_character_list)
    RecyclerView rv_character_list;
    @BindView(R.id.activityMain_mRootView)
    SoftInputRelativeLayou activityMain_mRootView;
    @BindView(R.id.tv_character_unconventional_combined)
    TextView tv_character_unconventional_combined;
    @BindView(R.id.ic_character_bluetooth_add)
    ImageView ic_character_bluetooth_add;

    /**
     * Counts chat entries added so far, and each add scrolls to it before incrementing, so it is
     * the index of the entry just appended. For example, after two sends and one reply it holds 3.
     * The loop in the send case declares its own i, which shadows this field.
     */
    private int i=0;
    /**
     * Toggle state of the shortcut panel: 0 means line_character is hidden and shows the add icon,
     * and 1 means it is visible and shows the down icon.
     */
    private int num=0;
    @BindView(R.id.line_character)
    LinearLayout line_character;
    @BindView(R.id.line_character_bottom)
    LinearLayout line_character_bottom;
    private BluetoothDevice mDevice;
    /**
     * The service and characteristic are used both as the write target and as the filter that
     * onNotify applies to incoming values.
     */
    private UUID mService;
    private UUID mCharacter;
    private boolean mConnected;
    /**
     * MAC address that keys every ClientManager call here: write, notify, unnotify, MTU, status
     * listener and disconnect.
     */
    private String mMac;
    private ChatAdapter chatAdapter;
    /**
     * One list that grows for the life of the screen, and the adapter is handed this same list
     * after every add.
     */
    private List<ChatBean> chatBeanList;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    @BindView(R.id.character_query_state)
    TextView character_query_state;
    @BindView(R.id.character_query_location)
    TextView character_query_location;
    @BindView(R.id.character_Set_IP)
    TextView character_Set_IP;
    @BindView(R.id.character_Set_APN)
    TextView character_Set_APN;
    @BindView(R.id.character_Set_Bluetoot_password)
    TextView character_Set_Bluetoot_password;
    @BindView(R.id.character_Set_SMS_password)
    TextView character_Set_SMS_password;
    /**
     * Chooses the preference key the send button stores the edited text under, and only the four
     * preset buttons change it (to 2 through 5). It starts at 0, so a send before any preset is
     * chosen saves under query_state2. The two query buttons send immediately and leave it
     * unchanged.
     */
    private int query_state;
    /**
     * Read once at start-up, and set to true again when the password is sent from the dialog.
     */
    boolean booleanSF;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_character;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The fake status bar view is sized to the real status bar height, so content sits below
        // the translucent bar set up on the line before.
        StatusBarUtil.setTranslucentForImageViewInFragment(CharacterActivity.this, 0, null);
        StatusBarUtil.setLightMode(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        fake_status_bar.setLayoutParams(layoutParams);
        Intent intent = getIntent();
        // A missing extra leaves the field null, and that value is then passed to every later
        // client call.
        mMac = intent.getStringExtra("mac");
        mService = (UUID) intent.getSerializableExtra("service");
        mCharacter = (UUID) intent.getSerializableExtra("character");

        // Registers the empty TextWatcher methods below on the input box.
        edit_character_tooth.addTextChangedListener(this);

        chatBeanList=new ArrayList<>();
        // The adapter is not attached here; each add calls setAdapter, so the list shows nothing
        // until the first message.
        chatAdapter=new ChatAdapter();
        rv_character_list.setLayoutManager(new LinearLayoutManager(this));

        ic_character_bluetooth_add.setBackgroundResource(R.mipmap.ic_bluetooth_add);

        // Collapse the shortcut panel whenever the soft keyboard appears or disappears
        SoftKeyBoardListener.setListener(this, new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {
                num=0;
                ic_character_bluetooth_add.setBackgroundResource(R.mipmap.ic_bluetooth_add);
                line_character.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide() {
                num=0;
                line_character.setVisibility(View.GONE);
                ic_character_bluetooth_add.setBackgroundResource(R.mipmap.ic_bluetooth_add);

            }
        });

         // Reads the flag meaning the password was already sent, defaulting to false. onDestroy
         // writes false back, so a new instance of this screen normally prompts again.
         booleanSF = SPUtil.getBooleanSF(this, "DIALOG",false);

        Log.e("booleanSF",""+booleanSF);
        // Undone in onDestroy when the root view is still bound.
        activityMain_mRootView.setFitsSystemWindows(true);
    }

    /**
     * Handles taps on the panel toggle, send, the two query shortcuts, the four preset buttons and
     * the history picker.
     */
    @OnClick({R.id.ic_character_bluetooth_add,R.id.tv_character_send_msg,R.id.character_query_state,R.id.character_query_location,
    R.id.character_Set_IP,R.id.character_Set_APN,R.id.character_Set_Bluetoot_password,R.id.character_Set_SMS_password,R.id.tv_character_unconventional_combined})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ic_character_bluetooth_add:
                // Tapping again toggles back. The keyboard listener hides the panel and
                // resets num.
                if (num==0){
                    num=1;
                    line_character.setVisibility(View.VISIBLE);
                    ic_character_bluetooth_add.setBackgroundResource(R.mipmap.ic_bluetooth_down);
                }else {
                    num=0;
                    line_character.setVisibility(View.GONE);
                    ic_character_bluetooth_add.setBackgroundResource(R.mipmap.ic_bluetooth_add);
                }
                break;
            // Sends a fixed command at once, but only when notifications are active, and otherwise
            // closes the screen. The text is put in the box first and then read back, so the box
            // shows what was written. Unlike the send button, this path appends to the history
            // without checking for duplicates.
            case R.id.character_query_state:
                if (mtype==1){
                    edit_character_tooth.setText("*11*4#");
                    ClientManager.getClient().write(mMac, mService, mCharacter, edit_character_tooth.getText().toString().getBytes(), mWriteRsp);
                    ChatBean chatBean=new ChatBean();
                    chatBean.setRightname(edit_character_tooth.getText().toString());
                    chatBeanList.add(chatBean);
                    chatAdapter.setNewData(chatBeanList);
                    rv_character_list.setAdapter(chatAdapter);
                    rv_character_list.smoothScrollToPosition(i);
                    i++;


                    // History is loaded from storage as a list of strings; when nothing is stored
                    // yet, a new list is started before the command is appended and saved back.
                    List<String> list  = (List<String>) SPUtil.getDeviceData(this, "HISTORY_CONTENT2");
                    if(list == null){
                        list = new ArrayList<>();
                    }
                    list.add("*11*4#");
                    SPUtil.saveDeviceData(this, "HISTORY_CONTENT2", list);

                }else {
                    finish();
                }
                break;
            // Same flow as the query-state shortcut, with a different fixed command.
            case R.id.character_query_location:
                if (mtype==1){
                    edit_character_tooth.setText("*11*3#");
                    ClientManager.getClient().write(mMac, mService, mCharacter, edit_character_tooth.getText().toString().getBytes(), mWriteRsp);
                    ChatBean chatBean=new ChatBean();
                    chatBean.setRightname(edit_character_tooth.getText().toString());
                    chatBeanList.add(chatBean);
                    chatAdapter.setNewData(chatBeanList);
                    rv_character_list.setAdapter(chatAdapter);
                    rv_character_list.smoothScrollToPosition(i);
                    i++;


                    List<String> list  = (List<String>) SPUtil.getDeviceData(this, "HISTORY_CONTENT2");
                    if(list == null){
                        list = new ArrayList<>();
                    }
                    list.add("*11*3#");
                    SPUtil.saveDeviceData(this, "HISTORY_CONTENT2", list);

                }else {
                    finish();
                }
                break;
            // Selects the IP preset: the chosen button gets shape_bg_20 with white text, and the
            // other five get the edit background with grey text. The box is then filled with the
            // text last sent under this preset, or with a default. Nothing is sent until the send
            // button is tapped.
            case R.id.character_Set_IP:
                query_state=2;
                character_query_state.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_query_location.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_IP.setBackgroundResource(R.drawable.shape_bg_20);
                character_Set_APN.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_Bluetoot_password.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_SMS_password.setBackgroundResource(R.drawable.shape_login_edit_bg);

                character_query_state.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_query_location.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_IP.setTextColor(getResources().getColor(R.color.white));
                character_Set_APN.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_SMS_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                // Set_IP2 is written only by the send button while query_state is 2, so this
                // restores the user's last edit of this preset.
                String set_iP2 = SPUtil.getStringSF(this, "Set_IP2");
                if (!TextUtils.isEmpty(set_iP2)){
                    edit_character_tooth.setText(set_iP2);
                }else {
                    edit_character_tooth.setText("IP,203.0.113.52,6000,T#");
                }
                break;
            // APN preset, with the same highlight and fill pattern as the IP case; query_state 3
            // makes a send save under Set_APN2.
            case R.id.character_Set_APN:
                query_state=3;
                character_query_state.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_query_location.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_IP.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_APN.setBackgroundResource(R.drawable.shape_bg_20);
                character_Set_Bluetoot_password.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_SMS_password.setBackgroundResource(R.drawable.shape_login_edit_bg);

                character_query_state.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_query_location.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_IP.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_APN.setTextColor(getResources().getColor(R.color.white));
                character_Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_SMS_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                String set_apn2 = SPUtil.getStringSF(this, "Set_APN2");
                if (!TextUtils.isEmpty(set_apn2)){
                    edit_character_tooth.setText(set_apn2);
                }else {
                    edit_character_tooth.setText("APN,CMNET#");
                }
                break;
            // Bluetooth-password preset, with the same pattern; query_state 4 makes a send save
            // under Set_Bluetoot_password2.
            case R.id.character_Set_Bluetoot_password:
                query_state=4;
                character_query_state.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_query_location.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_IP.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_APN.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_Bluetoot_password.setBackgroundResource(R.drawable.shape_bg_20);
                character_Set_SMS_password.setBackgroundResource(R.drawable.shape_login_edit_bg);

                character_Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.white));
                character_query_state.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_query_location.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_IP.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_APN.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.white));
                character_Set_SMS_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                String set_Bluetoot_password2 = SPUtil.getStringSF(this, "Set_Bluetoot_password2");

                if (!TextUtils.isEmpty(set_Bluetoot_password2)){
                    edit_character_tooth.setText(set_Bluetoot_password2);
                }else {
                    edit_character_tooth.setText("BTPSW,1234,1234#");
                }
                break;
            // SMS-password preset, with the same pattern; query_state 5 makes a send save under
            // Set_SMS_password2.
            case R.id.character_Set_SMS_password:
                query_state=5;
                character_query_state.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_query_location.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_IP.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_APN.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_Bluetoot_password.setBackgroundResource(R.drawable.shape_login_edit_bg);
                character_Set_SMS_password.setBackgroundResource(R.drawable.shape_bg_20);

                character_query_state.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_query_location.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_IP.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_APN.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_Bluetoot_password.setTextColor(getResources().getColor(R.color.textcolor_666));
                character_Set_SMS_password.setTextColor(getResources().getColor(R.color.white));

                String set_SMS_password2 = SPUtil.getStringSF(this, "Set_SMS_password2");

                if (!TextUtils.isEmpty(set_SMS_password2)){
                    edit_character_tooth.setText(set_SMS_password2);
                }else {
                    edit_character_tooth.setText("PASSWORD,1234,1234#");
                }
                break;
            // Sends whatever is in the box. It first saves the text as the draft for the current
            // query_state, then writes it, adds it to the chat and finally records it in the
            // history. Without active notifications the screen closes instead.
            case R.id.tv_character_send_msg:
                if (mtype==1){
                    if (query_state==0){
                        SPUtil.setStringSF(this,"query_state2",edit_character_tooth.getText().toString());
                    }else if (query_state==1){
                        SPUtil.setStringSF(this,"query_location2",edit_character_tooth.getText().toString());
                    }else if (query_state==2){
                        SPUtil.setStringSF(this,"Set_IP2",edit_character_tooth.getText().toString());
                    }else if (query_state==3){
                        SPUtil.setStringSF(this,"Set_APN2",edit_character_tooth.getText().toString());
                    }else if (query_state==4){
                        SPUtil.setStringSF(this,"Set_Bluetoot_password2",edit_character_tooth.getText().toString());
                    }else if (query_state==5){
                        SPUtil.setStringSF(this,"Set_SMS_password2",edit_character_tooth.getText().toString());
                    }
                    // Writes the platform-default encoding of the text, with no added terminator.
                    ClientManager.getClient().write(mMac, mService, mCharacter, edit_character_tooth.getText().toString().getBytes(), mWriteRsp);
                    ChatBean chatBean=new ChatBean();
                    chatBean.setRightname(edit_character_tooth.getText().toString());
                    chatBeanList.add(chatBean);
                    chatAdapter.setNewData(chatBeanList);
                    rv_character_list.setAdapter(chatAdapter);
                    rv_character_list.smoothScrollToPosition(i);
                    i++;

                    // The return below exits onClick entirely, after the write and the chat update
                    // have already happened, so a duplicate only skips the history save. For
                    // example, with history ["A"], sending "A" returns at the first match, and
                    // sending "B" saves ["A","B"].
                    List<String> list  = (List<String>) SPUtil.getDeviceData(this, "HISTORY_CONTENT2");

                    // Only remember commands not already in the history
                    if(list != null){
                        for(int i = 0; i < list.size(); i++){
                            if(list.get(i).equals(edit_character_tooth.getText().toString())){
                                return;
                            }
                        }
                    }else{
                        list = new ArrayList<>();
                    }

                    list.add(edit_character_tooth.getText().toString());
                    SPUtil.saveDeviceData(this, "HISTORY_CONTENT2", list);

                }else {
                    finish();
                }
                break;
            // Picking a history entry only copies it into the box; it neither sends it nor changes
            // query_state, so a later send saves it under whichever preset key is current.
            case R.id.tv_character_unconventional_combined:
                BluetoothHistoryListDialog2 dialog = new BluetoothHistoryListDialog2(this);
                dialog.show();
                dialog.setOnUpdateClickListener(new BluetoothHistoryListDialog2.OnUpdateClickListener() {
                    @Override
                    public void onUpdateClick(String text) {
                        edit_character_tooth.setText(text);
                    }
                });

                break;
        }
    }

    /**
     * Set only in mNotifyRsp.onResponse; each send path and the password dialog read it to decide
     * between writing and closing the screen.
     */
    private int mtype;// 1 once notifications are enabled, 0 otherwise

    /**
     * Write results are not checked, so a message is shown in the chat whether or not the write
     * succeeded.
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {

        }
    };
    /**
     * Handles both the result of enabling notifications and every value the device pushes
     * afterwards.
     */
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {

            // Values from any other service or characteristic are ignored.
            if (service.equals(mService) && character.equals(mCharacter)) {
                // The bytes are rendered as a hex string and then converted back to ASCII text, so
                // the match below is against the exact reply text.
                String key = HexUtil.hexToAscii(ByteUtils.byteToString(value));

                // An exact "PSW OK" reply closes the password dialog. The field keeps its
                // reference, so the isShowing test below, not the null test, decides what happens
                // next.
                if (key.equals("PSW OK") && dialog != null){
                    dialog.dismiss();
                }
                // While the password dialog is still open, any reply is treated as a rejected
                // password: a toast is shown and the reply is kept out of the chat.
                if (dialog != null && dialog.isShowing()){
                    ToastUtils.s(CharacterActivity.this,getString(R.string.error_password));
                    return;
                }
                ChatBean chatBean=new ChatBean();
                // Decodes the value the same way as key, to show it as a device-side entry.
                chatBean.setLeftname( HexUtil.hexToAscii(ByteUtils.byteToString(value)));
                chatBeanList.add(chatBean);
                chatAdapter.setNewData(chatBeanList);
                rv_character_list.setAdapter(chatAdapter);
                rv_character_list.smoothScrollToPosition(i);
                i++;
            }
        }

        // Result of the notify request made in onResume, which runs again on every resume.
        @Override
        public void onResponse(int code) {

            // Success enables sending for the whole screen by setting mtype.
            if (code == REQUEST_SUCCESS) {
                mtype=1;
                // Ask for the device password unless it was already entered
                if (!booleanSF) {
                    // Stored in the field so onNotify can dismiss it or check whether it is
                    // showing. A fresh dialog is built on each successful notify while booleanSF
                    // is still false.
                    dialog = new BluetoothDialog(CharacterActivity.this);
                    dialog.show();
                    // The entered password is written as raw bytes like any command. Setting both
                    // the stored flag and booleanSF stops later resumes from prompting again in
                    // this instance.
                    dialog.setOnUpdateClickListener(text -> {
                        if (mtype==1){
                            ClientManager.getClient().write(mMac, mService, mCharacter, text.getBytes(), mWriteRsp);
                            SPUtil.setBooleanSF(CharacterActivity.this,"DIALOG",true);
                            booleanSF = true;
                        }else {
                            finish();
                        }

                    });
                    // Back in the dialog closes the whole screen. Returning false leaves the key
                    // to the dialog's own handling as well.
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
                                finish();
                            }
                            return false;
                        }
                    });

                }

                // Shown on every successful notify, including repeats after each resume.
                ToastUtils.s(CharacterActivity.this, getString(R.string.Connection_succeeded));
            } else {
                // With mtype 0, any send or shortcut tap closes the screen instead of writing.
                mtype=0;
                ToastUtils.s(CharacterActivity.this, getString(R.string.Connection_failed));
            }
        }
    };




    /**
     * The unnotify result is ignored; onPause does not wait for it.
     */
    private final BleUnnotifyResponse mUnnotifyRsp = new BleUnnotifyResponse() {
        @Override
        public void onResponse(int code) {
        }
    };
    /**
     * The result of the 500-byte MTU request is ignored, and the write calls do not depend on the
     * negotiated size.
     */
    private final BleMtuResponse mMtuResponse = new BleMtuResponse() {

        @Override
        public void onResponse(int code, Integer data) {
        }
    };
    /**
     * Reacts only to disconnection; other status values are just logged.
     */
    private final BleConnectStatusListener mConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            BluetoothLog.v(String.format("CharacterActivity.onConnectStatusChanged status = %d", status));
            if (status == STATUS_DISCONNECTED) {
                ToastUtils.s(CharacterActivity.this, getString(R.string.Disconnect));
                // The toast gets 300 ms to appear before the screen closes. new Handler() binds to
                // the looper of the thread delivering this callback.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            }
        }
    };

    /**
     * Listener registration, notification and MTU request repeat on every resume, so the notify
     * result, and with it mtype and the password prompt, is re-evaluated each time the screen
     * returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ClientManager.getClient().registerConnectStatusListener(mMac, mConnectStatusListener);
        ClientManager.getClient().notify(mMac, mService, mCharacter, mNotifyRsp);
        ClientManager.getClient().requestMtu(mMac, 500, mMtuResponse);
    }

    /**
     * Removing the listener means a disconnect while paused does not close the screen. mtype keeps
     * its last value until the next notify result.
     */
    @Override
    protected void onPause() {
        super.onPause();

        ClientManager.getClient().unregisterConnectStatusListener(mMac, mConnectStatusListener);
        ClientManager.getClient().unnotify(mMac, mService, mCharacter, mUnnotifyRsp);

    }

    /**
     * Writing false to DIALOG makes the next opening of this screen ask for the password again.
     * The device is disconnected by MAC whether or not it is still connected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtil.setBooleanSF(this,"DIALOG",false);
        ClientManager.getClient().disconnect(mMac);
        // Reverses the setFitsSystemWindows(true) call made in initViewAndData.
        if (activityMain_mRootView != null) {
            activityMain_mRootView.setFitsSystemWindows(false);
        }
    }

    /**
     * Empty; typing in the box triggers nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Empty; edits are read only when a button is tapped.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Empty; the box's text is not watched after edits.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Null until a successful notify while booleanSF is false. After that it keeps the most recent
     * dialog even once dismissed, which is why onNotify also checks isShowing.
     */
    private BluetoothDialog dialog;


}
