/*
 * Wires AgreementDialog's views for ButterKnife: it fills the title and body text view fields and
 * routes clicks on the accept and dismiss controls to the dialog's onClick. unbind reverses every
 * step. The one-argument constructor searches from the dialog window's decor view, so the content
 * view must already be set when it runs.
 */
package com.dorvoro.gps.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  /**
   * Held only so unbind can detach its click listener later.
   */
  private View view7f0900ec;

  private View view7f09072a;

  @UiThread
  public AgreementDialog_ViewBinding(AgreementDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a TextView, naming the field in the
    // message.
    target.tv_login_content = Utils.findRequiredViewAsType(source, R.id.tv_login_content, "field 'tv_login_content'", TextView.class);
    target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_comit, "method 'onClick'");
    view7f0900ec = view;
    // Debounced, so a quick double tap does not reach onClick twice back to back.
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
  @CallSuper
  public void unbind() {
    AgreementDialog target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login_content = null;
    target.tv_login_title = null;

    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f09072a.setOnClickListener(null);
    view7f09072a = null;
  }
}
