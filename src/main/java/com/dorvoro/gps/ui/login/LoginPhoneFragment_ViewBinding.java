/*
 * Binds LoginPhoneFragment's views. The constructor assigns the two input fields and the code
 * TextView, and routes clicks on the code TextView to the fragment's onClick. unbind clears the
 * fields and removes that listener, and it throws if called a second time.
 */
package com.dorvoro.gps.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class LoginPhoneFragment_ViewBinding implements Unbinder {
    private LoginPhoneFragment target;

    private View mCodeTvView;

    public LoginPhoneFragment_ViewBinding(final LoginPhoneFragment target, View source) {
        this.target = target;

        target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.login_mobile_et, "field 'mMobileEt'", EditText.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.login_phone_code_et, "field 'mCodeEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.login_code_tv, "field 'mCodeTv' and method 'onClick'");
        target.mCodeTv = Utils.castView(view, R.id.login_code_tv, "field 'mCodeTv'", TextView.class);
        // The view is kept here so that unbind can remove its click listener.
        mCodeTvView = view;
        // Butter Knife's debouncing listener drops clicks that arrive before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginPhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMobileEt = null;
        target.mCodeEt = null;
        target.mCodeTv = null;

        mCodeTvView.setOnClickListener(null);
        mCodeTvView = null;
    }
}
