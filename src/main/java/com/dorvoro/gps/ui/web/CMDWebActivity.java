/*
 * Shows the order web page from WebUtil.getOrderUrl() in an X5WebView below a title bar, with a
 * loading progress bar and a group of three native buttons. Each button forwards its click to a
 * JavaScript function on the loaded page. The button group is hidden whenever a finished page's
 * URL contains the history route. The title bar's back arrow and the hardware back key both step
 * back through web history before leaving the activity. The web view is destroyed in onDestroy.
 */
package com.dorvoro.gps.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.util.WebUtil;

public class CMDWebActivity extends BaseActivity{

    @BindView(R.id.x5web)
    X5WebView mWebView;
    @BindView(R.id.web_pb)
    ProgressBar mProgress;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.web_gp)
    Group mWebGp;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_web2;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // The status bar is made translucent with dark icons, and the blank fake_status_bar view
        // is then sized to fill the area the system bar covers.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
        //动态获取系统状态栏高度
        int statusbarHeight = StatusBarUtil.getStatusBarHeight(this);
        //修改虚拟状态栏的高度为系统状态栏高度
        ConstraintLayout.LayoutParams linearParams =(ConstraintLayout.LayoutParams) fake_status_bar.getLayoutParams(); //取控件当前的布局参数
        // The new height is written into the current layout params and set back so the view is
        // laid out again; the cast needs fake_status_bar's parent to be a ConstraintLayout, or it
        // throws ClassCastException.
        linearParams.height = statusbarHeight;
        fake_status_bar.setLayoutParams(linearParams);

        String url = WebUtil.getOrderUrl();

        mTitleBar.setTitle(R.string.title_cmd);
        // Back arrow: goes back one page while the web view has history, otherwise closes the
        // activity, the same rule onKeyDown applies to the back key.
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
                // Progress runs from 0 to 100: at 100 the bar is hidden, and any other value, say
                // 40, shows the bar filled to 40.
                if (i == 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(i);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // A plain substring test on the full URL, so a page ending in '#/history' hides
                // the native buttons and every other finished page shows them.
                mWebGp.setVisibility(s.contains("#/history") ? View.GONE : View.VISIBLE);
            }
        });
        // A null or empty URL loads nothing and leaves the web view blank.
        if (!TextUtils.isEmpty(url)){
            mWebView.loadUrl(url);
        }
    }


    @OnClick({R.id.web_setting_ibtn, R.id.web_sc_ibtn, R.id.web_history_ibtn})
    public void onClick(View view) {
        // Each button loads a 'javascript:' URL that calls a function on the page's window object,
        // so the click only has an effect if the current page defines that function.
        switch (view.getId()){
            case R.id.web_setting_ibtn:
                mWebView.loadUrl("javascript:window.index_btnSetting()");
                break;
            case R.id.web_sc_ibtn:
                mWebView.loadUrl("javascript:window.index_btnStar()");
                break;
            case R.id.web_history_ibtn:
                mWebView.loadUrl("javascript:window.index_btnHistory()");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while there is web history to go back to; otherwise the default
        // handling runs.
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
        // The web view is destroyed before super.onDestroy() and the field nulled; the null check
        // skips this if the field is already cleared.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
