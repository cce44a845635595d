/*
 * Binds TideActivity's four view fields by resource id, looking them up in the window's decor view
 * unless another root view is given. A missing or wrongly typed view fails at bind time. unbind()
 * nulls the fields and the stored target, so a second call throws IllegalStateException.
 */
package com.dorvoro.gps.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class TideActivity_ViewBinding implements Unbinder {
  private TideActivity target;

  public TideActivity_ViewBinding(TideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TideActivity_ViewBinding(TideActivity target, View source) {
    this.target = target;

    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'mPwdEt'", EditText.class);
    target.mTideBtn = Utils.findRequiredViewAsType(source, R.id.tide_btn, "field 'mTideBtn'", Button.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
  }

  @Override
  public void unbind() {
    TideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountEt = null;
    target.mPwdEt = null;
    target.mTideBtn = null;
    target.fake_status_bar = null;
  }
}
