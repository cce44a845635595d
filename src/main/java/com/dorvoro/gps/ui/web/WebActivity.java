/*
 * Shows any page whose URL and title come in the intent extras WEB_URL and WEB_TITLE. It uses the
 * platform android.webkit.WebView and the activity_web layout, not the X5 view. The status bar is
 * made translucent, a blank view is sized to its height, and a progress bar follows loading.
 */
package com.dorvoro.gps.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;

public class WebActivity extends BaseActivity{

    @BindView(R.id.x5web)
    WebView mWebView;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.web_pb)
    ProgressBar mProgress;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

        /**
         * 沉浸式状态栏
         */
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        //动态获取系统状态栏高度
        int statusbarHeight = StatusBarUtil.getStatusBarHeight(this);
        //修改虚拟状态栏的高度为系统状态栏高度
        ConstraintLayout.LayoutParams linearParams =(ConstraintLayout.LayoutParams) fake_status_bar.getLayoutParams(); //取控件当前的布局参数
        // The cast requires fake_status_bar's parent to be a ConstraintLayout.
        linearParams.height = statusbarHeight;
        fake_status_bar.setLayoutParams(linearParams);
        //获取链接和标题
        String url = getIntent().getStringExtra("WEB_URL");
        String title = getIntent().getStringExtra("WEB_TITLE");

        // A missing or empty WEB_URL loads nothing, and a missing or empty WEB_TITLE leaves the
        // title bar's title unchanged.
        if (!TextUtils.isEmpty(url)){
            mWebView.loadUrl(url);
        }
        if (!TextUtils.isEmpty(title)){
            mTitleBar.setTitle(title);
        }

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the bar is hidden; any other value, say 30, shows it filled to 30.
                if (i == 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }
        });

    }

    @Override
    protected IPresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
