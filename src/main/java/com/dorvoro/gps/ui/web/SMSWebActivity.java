/*
 * Shows the SMS web page from WebUtil.getSMSUrl() in an X5WebView below a title bar, with a
 * progress bar that follows loading. The status bar is made translucent and a blank view is sized
 * to its height. The title bar's back arrow and the hardware back key both go back through web
 * history first and close the activity only when there is none left. The web view is destroyed in
 * onDestroy.
 */
package com.dorvoro.gps.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.util.WebUtil;

public class SMSWebActivity extends BaseActivity{

    @BindView(R.id.x5web)
    X5WebView mWebView;
    @BindView(R.id.web_pb)
    ProgressBar mProgress;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_web2;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

        // Translucent status bar with dark icons; the blank fake_status_bar view is then set to
        // the system bar's height, which requires a ConstraintLayout parent for the cast.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        //动态获取系统状态栏高度
        int statusbarHeight = StatusBarUtil.getStatusBarHeight(this);
        //修改虚拟状态栏的高度为系统状态栏高度
        ConstraintLayout.LayoutParams linearParams =(ConstraintLayout.LayoutParams) fake_status_bar.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = statusbarHeight;
        fake_status_bar.setLayoutParams(linearParams);

        String url = WebUtil.getSMSUrl();

        mTitleBar.setTitle(R.string.title_sms);
        // Back arrow: goes back one page while the web view has history, otherwise closes the
        // activity.
        mTitleBar.setLeftClickListener(view->{
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The value is updated here, and the bar is hidden once loading completes.
                mProgress.setProgress(i);
                // The >= test also hides the bar for any value above 100; for example 60 leaves it
                // visible at 60, while 100 fills it and then hides it.
                mProgress.setVisibility(i >= 100 ? View.GONE : View.VISIBLE);
            }
        });

        // A null or empty URL loads nothing.
        if (!TextUtils.isEmpty(url)){
            mWebView.loadUrl(url);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while there is web history to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {  //表示按返回键 时的操作
            mWebView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected IPresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy(); the field is nulled afterwards, and the null check
        // skips this if it is already cleared.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
