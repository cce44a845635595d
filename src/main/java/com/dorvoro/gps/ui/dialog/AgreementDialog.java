/*
 * Shows a centered consent dialog whose body text holds two tappable links, one opening the
 * bundled user agreement page and one the privacy policy page, each in WebActivity. The
 * constructor sets the layout, binds views and assembles the styled text, and the two
 * ClickableSpan factories supply each link's click action and color. Accepting stores a persistent
 * "USER_AGREEMENT" flag, calls the optional listener and closes the dialog. The dismiss control
 * only closes it.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatro.fk.dialog.BaseDialog;
import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.SPUtil;
import com.dorvoro.gps.R;
import com.dorvoro.gps.ui.web.WebActivity;

public class AgreementDialog extends BaseDialog {
    @BindView(R.id.tv_login_content)
    TextView tv_login_content;
    @BindView(R.id.tv_login_title)
    TextView tv_login_title;
    /**
     * Kept so the spans and web launchers, which run long after construction, can resolve colors
     * and start activities.
     */
    private Context mcontext;
    /**
     * Optional; stays null until setOnQueryListener is called, and onClick checks for null before
     * using it.
     */
    private LoginDialog.LoginDialogListener mListener;

    public AgreementDialog(Context context) {
        super(context);
        this.mcontext = context;
        setContentView(R.layout.dialog_login);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.CENTER);
        animType(AnimInType.CENTER);
        canceledOnTouchOutside(true);
        // Must come after setContentView, because the binding looks views up in the dialog's decor
        // view; binding first would fail to find the required text views.
        ButterKnife.bind(this);
        // The title and the body prefix both take the app name from resources, so they change
        // together when that string changes.
        String welcome = "欢迎使用" + context.getString(R.string.app_name2) + "APP";
        tv_login_title.setText(welcome);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        //1、创建一个SpannableString对象
        SpannableString sp_user = new SpannableString("用户协议");
        SpannableString sp_private = new SpannableString("用户隐私权政策");
        SpannableString sp_all = new SpannableString
                (String.format("%s%s%s", "在你使用", context.getString(R.string.app_name2), "APP服务前，请你认真阅读并了解"));
        SpannableString sp_goon = new SpannableString("点击同意即表示你已阅读并同意全部条款。");
        //2、设置文字可点击
        sp_user.setSpan(getAgreeClickSpan(), 0, sp_user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp_private.setSpan(getPrivacyClickSpan(), 0, sp_private.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //3、用SpannableStringBuilder拼接
        spannableString.append(sp_all)
                .append("《")
                .append(sp_user)
                .append("》和《")
                .append(sp_private)
                .append("》")
                .append(sp_goon);
        //4、TextView 显示文字
        tv_login_content.setText(spannableString);
        //5、最后要加这句代码，否则点击无效
        tv_login_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.btn_comit, R.id.tv_agreemen_dismiss})
    public void onClick(View view) {
        // Only the accept button records consent; the dismiss control, or a tap outside since
        // canceledOnTouchOutside is true, closes the dialog without setting the flag.
        if (view.getId() == R.id.btn_comit) {
            // Stored before the listener runs, so anything the listener starts already sees the
            // agreement as accepted.
            SPUtil.setBooleanSF(getContext(), "USER_AGREEMENT", true);
            if (mListener != null) {
                mListener.LoginDialog();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_agreemen_dismiss) {
            dismiss();
        }
    }

    public void setOnQueryListener(LoginDialog.LoginDialogListener listener) {
        this.mListener = listener;
    }

    public interface LoginDialogListener {
        void LoginDialog();
    }

    private ClickableSpan getAgreeClickSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                toUserWebActivity();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The base call applies the standard link styling such as the underline; the color
                // is then replaced so both links share blue_2.
                super.updateDrawState(ds);
                ds.setColor(mcontext.getResources().getColor(R.color.blue_2));
            }
        };
    }

    private ClickableSpan getPrivacyClickSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                toPtivacyWebActivity();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mcontext.getResources().getColor(R.color.blue_2));
            }
        };
    }

    /**
     * 隐私政策
     */
    private void toPtivacyWebActivity() {
        String url = "file:///android_asset/privacy.html";
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // WebActivity receives the page address and the screen title through these two extras.
        Bundle bundle = new Bundle();
        bundle.putString("WEB_URL", url);
        bundle.putString("WEB_TITLE", "隐私政策");
        ActivityUtil.startActivity2(mcontext, WebActivity.class, bundle);
    }

    /**
     * 用户协议
     */
    private void toUserWebActivity() {
        String url = "file:///android_asset/privacy.html";
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        // Opens the bundled user agreement page with its own title, through the same two extras
        // the privacy launcher uses.
        bundle.putString("WEB_URL", "file:///android_asset/user.html");
        bundle.putString("WEB_TITLE", "用户协议");
        ActivityUtil.startActivity2(mcontext, WebActivity.class, bundle);
    }
}
