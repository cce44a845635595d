/*
 * Binds ForgetPwdActivity's placeholder status-bar view and its title bar by id. When only the
 * activity is given, it searches from the window's decor view. unbind clears both fields and
 * throws IllegalStateException if called twice.
 */
package com.dorvoro.gps.ui.pwd;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    // Both lookups throw if the layout lacks the id or holds a view of another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.froget_pwd_titlebar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.mTitleBar = null;
  }
}
