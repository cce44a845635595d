/*
 * A settings screen with a single checkbox whose checked state is kept in shared preferences under
 * the key "DTXSGN". When the base activity calls initViewAndData, it makes the status bar
 * translucent with dark text. It then sizes a placeholder image to the status bar height so
 * content starts below it. It reads the stored flag into the checkbox, using false if it was never
 * written, and writes every later toggle straight back to the same key.
 */
package com.dorvoro.gps.ui.me;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;

public class DtxsgnActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    @BindView(R.id.check_dtxsszgn)
    CheckBox check_dtxsszgn;

    @Override
    protected IPresenter createPresenter() {
        // Returns null because this screen needs no presenter: all of its work is local view setup
        // and preference access in initViewAndData.
        return null;
    }

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_dtxsgn;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        //沉浸式状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        //状态栏字体为深色
        StatusBarUtil.setLightMode(this);

        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        // The cast requires the placeholder's parent in activity_dtxsgn to be a LinearLayout; any
        // other parent type would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        layoutParams.height = statusHeight;
        // Setting the params back is what applies the new height and requests a relayout; changing
        // the height field alone would not.
        fake_status_bar.setLayoutParams(layoutParams);

        boolean DTXSGN = SPUtil.getBooleanSF(this, "DTXSGN", false);
        // The stored state is applied before the listener is attached, so restoring it does not
        // trigger a redundant write of the same value.
        check_dtxsszgn.setChecked(DTXSGN);
        check_dtxsszgn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.setBooleanSF(DtxsgnActivity.this, "DTXSGN", isChecked);
            }
        });

    }

}
