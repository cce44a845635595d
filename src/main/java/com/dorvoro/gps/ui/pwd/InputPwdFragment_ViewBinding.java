/*
 * Connects InputPwdFragment's three view fields to the inflated layout and releases them again.
 * The constructor fails if any id is missing or has the wrong type. Unbind clears the fields and
 * may run only once, since a second call throws.
 */
package com.dorvoro.gps.ui.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class InputPwdFragment_ViewBinding implements Unbinder {
  private InputPwdFragment target;

  @UiThread
  public InputPwdFragment_ViewBinding(InputPwdFragment target, View source) {
    this.target = target;

    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_new_et, "field 'mNewPwdEt'", EditText.class);
    // In this layout the second password field uses the vcode_et id.
    target.mNewPwdEt2 = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'mNewPwdEt2'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.vcode_btn, "field 'mSubmitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    InputPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPwdEt = null;
    target.mNewPwdEt2 = null;
    target.mSubmitBtn = null;
  }
}
