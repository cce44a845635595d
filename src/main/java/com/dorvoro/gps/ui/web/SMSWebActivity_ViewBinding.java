/*
 * Fills SMSWebActivity's four view fields from views found by id under a source view and nulls
 * them again in unbind(), which rejects a second call with IllegalStateException. No click
 * listeners are set here, so unbind() has nothing else to undo.
 */
package com.dorvoro.gps.ui.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class SMSWebActivity_ViewBinding implements Unbinder {
  private SMSWebActivity target;

  public SMSWebActivity_ViewBinding(SMSWebActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SMSWebActivity_ViewBinding(SMSWebActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the view is missing or has the
    // wrong type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.x5web, "field 'mWebView'", X5WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.web_pb, "field 'mProgress'", ProgressBar.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
  }

  @Override
  public void unbind() {
    SMSWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgress = null;
    target.mTitleBar = null;
    target.fake_status_bar = null;
  }
}
