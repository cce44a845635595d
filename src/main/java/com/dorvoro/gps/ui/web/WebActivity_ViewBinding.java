/*
 * Binds WebActivity's four view fields by id, with the web view typed as android.webkit.WebView,
 * and nulls them in unbind(), which throws IllegalStateException on a second call.
 */
package com.dorvoro.gps.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // The window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the x5web view is absent or is not an
    // android.webkit.WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.x5web, "field 'mWebView'", WebView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.web_pb, "field 'mProgress'", ProgressBar.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitleBar = null;
    target.mProgress = null;
    target.fake_status_bar = null;
  }
}
