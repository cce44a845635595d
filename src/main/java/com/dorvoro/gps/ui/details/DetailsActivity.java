/*
 * Hosts up to three detail tabs (device, user, account) in a segmented tab bar, adding each one
 * only when UserHelper reports its permission code. initViewAndData sets a translucent, light-mode
 * status bar and sizes a placeholder view to the status bar height. It then reads the holdId and
 * title extras from the launching intent and hands the tab titles and fragments to the tab layout,
 * which shows the selected fragment in details_fl. getHoldId exposes the stored holdId afterwards.
 */
package com.dorvoro.gps.ui.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.flyco.tablayout.SegmentTabLayout;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.ui.details.account.AccountFragment;
import com.dorvoro.gps.ui.details.device.DeviceFragment;
import com.dorvoro.gps.ui.details.user.UserFragment;
import com.dorvoro.gps.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情界面(设备, 用户, 账户)
 */
public class DetailsActivity extends BaseActivity {

    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.details_fl)
    FrameLayout mFl;

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.details_tl)
    SegmentTabLayout mTl;

    /**
     * Read once from the intent in initViewAndData; it is null if the extra was not supplied.
     */
    private String mHoldId;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_details;
    }

    @Override
    protected IPresenter createPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        int statusBarHeight1 = StatusBarUtil.getStatusBarHeight(this);

        // The cast assumes fake_status_bar sits in a LinearLayout; under any other parent type it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fake_status_bar.getLayoutParams();
        params.height = statusBarHeight1;
        fake_status_bar.setLayoutParams(params);

        mHoldId = getIntent().getStringExtra("holdId");

        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra becomes an empty string rather than null.
        mTitleBar.setTitle(TextUtils.isEmpty(title)?"":title);

        // Titles and fragments are appended in pairs, so index i in one list matches index i in
        // the other. Example: with only codes 5044 and 5034 granted, titles holds the device and
        // account titles and fragments holds DeviceFragment then AccountFragment, giving two tabs.
        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (UserHelper.hasPermission(5044)){
            titles.add(getString(R.string.title_device_detail));
            fragments.add(new DeviceFragment());
        }
        if (UserHelper.hasPermission(5014)){
            titles.add(getString(R.string.title_user_detail));
            fragments.add(new UserFragment());
        }
        if (UserHelper.hasPermission(5034)){
            titles.add(getString(R.string.title_account_detail));
            fragments.add(new AccountFragment());
        }
        // With no permitted tab, setTabData is skipped and both the tab bar and the frame stay
        // empty.
        if (titles.size()==0){
            return;
        }

        mTl.setTabData(titles.toArray(new String[titles.size()]),this, R.id.details_fl,fragments);
    }



    /**
     * Returns the value read in initViewAndData, so it is null if called before that method runs.
     */
    public String getHoldId(){
        return mHoldId;
    }



}
