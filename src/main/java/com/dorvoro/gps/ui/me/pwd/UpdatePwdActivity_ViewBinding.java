/*
 * Wires UpdatePwdActivity's three EditText fields and submit button to the layout's widgets by id,
 * and sets them back to null on unbind.
 */
package com.dorvoro.gps.ui.me.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;

    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        // When no root view is given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or its view has another type, so a
        // mismatch between layout and fields shows up at bind time.
        target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_old_et, "field 'mOldPwdEt'", EditText.class);
        target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_new_et, "field 'mNewPwdEt'", EditText.class);
        target.mCheckPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_new2_et, "field 'mCheckPwdEt'", EditText.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.pwd_btn, "field 'mSubmitBtn'", Button.class);
    }

    @Override
    public void unbind() {
        UpdatePwdActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOldPwdEt = null;
        target.mNewPwdEt = null;
        target.mCheckPwdEt = null;
        target.mSubmitBtn = null;
    }
}
