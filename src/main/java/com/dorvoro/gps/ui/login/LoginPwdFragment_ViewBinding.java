/*
 * Binds LoginPwdFragment's user name and password fields by id, failing if either is missing or
 * not an EditText. unbind sets both fields back to null.
 */
package com.dorvoro.gps.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class LoginPwdFragment_ViewBinding implements Unbinder {
    private LoginPwdFragment target;

    public LoginPwdFragment_ViewBinding(LoginPwdFragment target, View source) {
        this.target = target;

        target.mUnEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_un_et, "field 'mUnEt'", EditText.class);
        target.mPwdeEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_code_et, "field 'mPwdeEt'", EditText.class);
    }

    @Override
    public void unbind() {
        LoginPwdFragment target = this.target;
        // Nulling the target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUnEt = null;
        target.mPwdeEt = null;

    }
}
