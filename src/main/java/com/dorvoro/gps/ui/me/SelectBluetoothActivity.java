/*
 * Lets the user choose between two Bluetooth modes, stored as the shared-preference flags "BLE"
 * and "CLASSIC". It first does the same status-bar setup as the other settings screens. It then
 * restores the radio buttons from the stored flags, with BLE on and CLASSIC off by default. On
 * every selection change it writes both flags, so one is true and the other false.
 */
package com.dorvoro.gps.ui.me;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;

public class SelectBluetoothActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.check_ble)
    RadioButton check_ble;
    @BindView(R.id.rp_click)
    RadioGroup rp_click;
    @BindView(R.id.check_classic)
    RadioButton check_classic;

    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_select_bluetooth;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        //沉浸式状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //状态栏字体为深色
        StatusBarUtil.setLightMode(this);
        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = statusHeight;
        fake_status_bar.setLayoutParams(layoutParams);

        // These defaults make BLE the active mode on first run, before either key has been
        // written.
        boolean isBle = SPUtil.getBooleanSF(this,"BLE",true);
        boolean isClassic = SPUtil.getBooleanSF(this,"CLASSIC",false);

        // The buttons are set before the group listener is attached, so restoring them does not
        // rewrite the stored flags.
        check_ble.setChecked(isBle);
        check_classic.setChecked(isClassic);

        rp_click.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Both keys are written together so they never disagree after a selection; for
                    // example, picking classic stores BLE=false and CLASSIC=true.
                    case R.id.check_ble:
                        SPUtil.setBooleanSF(SelectBluetoothActivity.this,"BLE",true);
                        SPUtil.setBooleanSF(SelectBluetoothActivity.this,"CLASSIC",false);
                        break;
                    case R.id.check_classic:
                        SPUtil.setBooleanSF(SelectBluetoothActivity.this,"BLE",false);
                        SPUtil.setBooleanSF(SelectBluetoothActivity.this,"CLASSIC",true);
                        break;
                    // Any other id, such as -1 when the group has no selection, leaves both stored
                    // flags unchanged.
                    default:
                        break;
                }
            }
        });
    }
}
