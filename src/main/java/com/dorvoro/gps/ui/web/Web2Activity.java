/*
 * Shows the same order page as CMDWebActivity, from WebUtil.getOrderUrl(), with the command title,
 * a loading progress bar and a button group that is hidden on the history route. All setup runs in
 * onCreate right after super.onCreate(), and initViewAndData is left empty. The bound view fields
 * therefore have to be set by the time super.onCreate() returns.
 */
package com.dorvoro.gps.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.StatusBarUtil;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.util.WebUtil;

public class Web2Activity extends BaseActivity{

    @BindView(R.id.x5web)
    X5WebView mWebView;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.web_pb)
    ProgressBar mProgress;
    @BindView(R.id.fake_status_bar)
    ImageView fake_status_bar;
    @BindView(R.id.web_gp)
    Group mWebGp;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_web2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // Dark status bar icons go with the translucent bar set just before.
        StatusBarUtil.setLightMode(this);
        //动态获取系统状态栏高度
        int statusbarHeight = StatusBarUtil.getStatusBarHeight(this);
        //修改虚拟状态栏的高度为系统状态栏高度
        ConstraintLayout.LayoutParams linearParams =(ConstraintLayout.LayoutParams) fake_status_bar.getLayoutParams(); //取控件当前的布局参数
        // Sized to the system status bar so the blank view fills the area under it; the cast
        // requires a ConstraintLayout parent.
        linearParams.height = statusbarHeight;
        fake_status_bar.setLayoutParams(linearParams);



        // Same source as CMDWebActivity; a null or empty result skips loading below.
        String url = WebUtil.getOrderUrl();

            mTitleBar.setTitle(R.string.title_cmd);
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // At 100 the bar is hidden; any other value, say 55, shows it filled to 55.
                if (i == 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setVisibility(View.VISIBLE);
                    mProgress.setProgress(i);
                }
                super.onProgressChanged(webView, i);
            }
        });

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // A URL such as one ending in '#/history' hides the button group; any other
                // finished page shows it.
                mWebGp.setVisibility(s.contains("#/history") ? View.GONE : View.VISIBLE);
            }
        });

        if (!TextUtils.isEmpty(url)){
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
