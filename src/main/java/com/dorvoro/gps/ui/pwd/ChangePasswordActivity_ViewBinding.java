/*
 * Binds ChangePasswordActivity's two EditTexts and its submit button by id, and routes button
 * clicks to its onClick. The clicked view is kept in a field so that unbind can remove the
 * listener as well as null the target's fields. A second unbind throws IllegalStateException.
 */
package com.dorvoro.gps.ui.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view7f0907d3;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_new_et, "field 'mNewPwdEt'", EditText.class);
    target.mNewPwdEt2 = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'mNewPwdEt2'", EditText.class);
    // One lookup serves both the field and the click handler, so the missing-view message names
    // both.
    view = Utils.findRequiredView(source, R.id.vcode_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.vcode_btn, "field 'mSubmitBtn'", Button.class);
    view7f0907d3 = view;
    // ButterKnife's DebouncingOnClickListener ignores repeated clicks that arrive in quick
    // succession, which limits duplicate submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPwdEt = null;
    target.mNewPwdEt2 = null;
    target.mSubmitBtn = null;

    // Removing the listener releases the reference that the anonymous listener holds to the
    // activity.
    view7f0907d3.setOnClickListener(null);
    view7f0907d3 = null;
  }
}
