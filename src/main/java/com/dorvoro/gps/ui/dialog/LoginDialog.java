/*
 * A first-run consent dialog. Its title and body embed the app_name2 string. The body carries two
 * blue tappable phrases that open bundled user-agreement and privacy pages in WebActivity. Agree
 * stores USER_AGREEMENT as true in preferences, notifies the listener and closes. The other button
 * closes without storing anything, so the flag stays unset.
 */
package com.dorvoro.gps.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.SPUtil;
import com.dorvoro.gps.R;
import com.dorvoro.gps.ui.web.WebActivity;

public class LoginDialog extends Dialog {


    private Context mcontext;

    @BindView(R.id.tv_login_content)
    TextView tv_login_content;

    @BindView(R.id.tv_login_title)
    TextView tv_login_title;

    private LoginDialogListener mListener;


    public LoginDialog(Context context) {
        super(context);
        this.mcontext=context;
        setContentView(R.layout.dialog_login);
        // Must follow setContentView, since both text views are looked up in the inflated layout.
        ButterKnife.bind(this);

        tv_login_title.setText(String.format("%s%s%s","欢迎使用",context.getString(R.string.app_name2),"APP"));

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        SpannableString annableString_1 = new SpannableString("用户协议");
        SpannableString annableString_2 = new SpannableString("用户隐私权政策");
        // The leading sentence. The final text reads: intro, 《user agreement》 and 《privacy
        // policy》, then the closing sentence saying that tapping agree accepts all terms.
        SpannableString annableString_3 = new SpannableString(String.format("%s%s%s","在你使用",context.getString(R.string.app_name2),"APP服务前，请你认真阅读并了解"));
        SpannableString annableString_4 = new SpannableString("点击同意即表示你已阅读并同意全部条款。");

        // Each span covers its whole phrase. With SPAN_EXCLUSIVE_EXCLUSIVE, the brackets appended
        // next to it do not become part of the link. The spans are copied when the phrases are
        // appended to the builder.
        annableString_1.setSpan(getAgreeClickSpan(), 0, annableString_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        annableString_2.setSpan(getPrivacyClickSpan(), 0, annableString_2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(annableString_3).append("《").append(annableString_1).append("》和《").append(annableString_2).append("》").append(annableString_4);

        tv_login_content.setText(spannableStringBuilder);

        //设置显示内容可点击
        tv_login_content.setMovementMethod(LinkMovementMethod.getInstance());


    }


    @OnClick({R.id.btn_comit,R.id.tv_agreemen_dismiss})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_comit) {
            // The flag is written before the callback runs, so the listener already sees consent
            // recorded.
            SPUtil.setBooleanSF(getContext(),"USER_AGREEMENT",true);

            if (mListener != null)
                mListener.LoginDialog();
            dismiss();

        } else if (view.getId() == R.id.tv_agreemen_dismiss) {

            dismiss();

        }
    }

    public interface LoginDialogListener {
        void LoginDialog();
    }

    public void setOnQueryListener(LoginDialogListener listener) {
        this.mListener = listener;
    }


    /**
     *  用户协议点击事件
     */
    private ClickableSpan getAgreeClickSpan(){
        // Tapping the user-agreement phrase opens the agreement page.
        ClickableSpan mClickableSpan  = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                 toUserWebActivity();
            }

            // super applies the default link styling, including the underline. The color is then
            // overridden with blue_2.
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mcontext.getResources().getColor(R.color.blue_2));
            }
        };
         return  mClickableSpan;
    }


    /**
     *  协议隐私权政策点击事件
     */
    private ClickableSpan getPrivacyClickSpan(){
        // Tapping the privacy phrase opens the privacy page. It uses the same blue_2 styling as
        // the agreement link.
        ClickableSpan mClickableSpan  = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                toPtivacyWebActivity();
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mcontext.getResources().getColor(R.color.blue_2));
            }
        };
        return  mClickableSpan;
    }


    /**
     * 隐私权政策页面
     */
    private void toPtivacyWebActivity() {

        String mUrl ="file:///android_asset/privacy.html";
        if (!TextUtils.isEmpty(mUrl)) {
            Bundle bundle = new Bundle();
            // WebActivity receives the page as WEB_URL and its heading as WEB_TITLE. Here the page
            // is the bundled privacy.html asset.
            bundle.putString("WEB_URL", mUrl);
            bundle.putString("WEB_TITLE", "隐私政策");
            ActivityUtil.startActivity2(mcontext, WebActivity.class, bundle);
        }
    }


    /**
     *  用户协议页面
     */
    private void toUserWebActivity() {

        String mUrl ="file:///android_asset/privacy.html";
        if (!TextUtils.isEmpty(mUrl)) {
            Bundle bundle = new Bundle();
            // The page opened is the bundled user.html asset, titled with the user-agreement
            // heading.
            bundle.putString("WEB_URL", "file:///android_asset/user.html");
            bundle.putString("WEB_TITLE", "用户协议");
            ActivityUtil.startActivity2(mcontext, WebActivity.class, bundle);
        }
    }
}
