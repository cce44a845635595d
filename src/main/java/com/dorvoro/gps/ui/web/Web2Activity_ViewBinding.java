/*
 * Assigns Web2Activity's five view fields, including the button group, from views found by id
 * under a source view, and nulls them in unbind(). The stored target serves as the bound flag:
 * unbind() clears it first and throws IllegalStateException if it is already null.
 */
package com.dorvoro.gps.ui.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class Web2Activity_ViewBinding implements Unbinder {
  private Web2Activity target;

  public Web2Activity_ViewBinding(Web2Activity target) {
    // The window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public Web2Activity_ViewBinding(Web2Activity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the view is absent or has the
    // wrong type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.x5web, "field 'mWebView'", X5WebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.web_pb, "field 'mProgress'", ProgressBar.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    target.mWebGp = Utils.findRequiredViewAsType(source, R.id.web_gp, "field 'mWebGp'", Group.class);
  }

  @Override
  public void unbind() {
    Web2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitleBar = null;
    target.mProgress = null;
    target.fake_status_bar = null;
    target.mWebGp = null;
  }
}
