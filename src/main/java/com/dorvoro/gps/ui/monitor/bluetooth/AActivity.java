/*
 * Supplies the layout for a screen whose views ButterKnife injects into the annotated fields
 * below. During setup it stretches a placeholder image view to the device's status-bar height, so
 * the content below it starts beneath the status bar.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.TipDialog;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.ChatBean;
import com.dorvoro.gps.ui.adapter.ChatAdapter;
import com.dorvoro.gps.ui.dialog.BluetoothDialog;

import java.util.List;

public class AActivity extends BaseActivity {
    @BindView(R.id.rv_chat_list)    RecyclerView rv_chat_list;
    @BindView(R.id.edit_blue_tooth)    SuperEditText edit_blue_tooth;
    @BindView(R.id.line_bottom)    LinearLayout line_bottom;
    @BindView(R.id.ic_bluetooth_add)    ImageView ic_bluetooth_add;
    @BindView(R.id.tv_send_msg)    TextView tv_send_msg;
    @BindView(R.id.query_state)    TextView Query_state;
    @BindView(R.id.query_location)    TextView query_location;
    @BindView(R.id.Set_IP)    TextView Set_IP;
    @BindView(R.id.Set_APN)    TextView Set_APN;
    @BindView(R.id.Set_Bluetoot_password)    TextView Set_Bluetoot_password;
    @BindView(R.id.Set_SMS_password)    TextView Set_SMS_password;
    @BindView(R.id.fake_status_bar)    ImageView fake_status_bar;

    private int mtype;
    private BLESPPUtils mBLESPPUtils;
    private List<ChatBean> chatBeanList;
    private ChatAdapter chatAdapter;
    private int i = 0;
    private TipDialog verificationDialog;
    private BluetoothDialog dialog;
    private TipDialog mTipDialog;
    private int type = 0;
    private int query_state,num = 0;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_a;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Sets the placeholder's height to the status-bar height in pixels so it takes up exactly
        // that strip. The cast requires fake_status_bar's parent to be a LinearLayout; any other
        // parent yields different layout params and throws ClassCastException.
        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = statusHeight;
        fake_status_bar.setLayoutParams(layoutParams);
    }

    /**
     * Returns null rather than creating a presenter.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
