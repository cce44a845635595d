/*
 * Binds LoginDialog's title and content text views and routes its agree and dismiss buttons to
 * onClick. Lookups start from the window's decor view unless another root is given. unbind()
 * detaches everything once, and a second call throws.
 */
package com.dorvoro.gps.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  /**
   * Holds the agree button so unbind() can remove its listener.
   */
  private View view7f0900ec;

  private View view7f09072a;

  public LoginDialog_ViewBinding(LoginDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    target.tv_login_content = Utils.findRequiredViewAsType(source, R.id.tv_login_content, "field 'tv_login_content'", TextView.class);
    target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comit, "method 'onClick'");
    view7f0900ec = view;
    // Debounced, so a quick double tap on agree does not write the preference and call the
    // listener twice. onClick tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreemen_dismiss, "method 'onClick'");
    view7f09072a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginDialog target = this.target;
    // Guards against a second unbind(), which would otherwise touch views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login_content = null;
    target.tv_login_title = null;

    // Listeners are removed before the references are dropped, so the buttons stop holding the
    // dialog.
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f09072a.setOnClickListener(null);
    view7f09072a = null;
  }
}
