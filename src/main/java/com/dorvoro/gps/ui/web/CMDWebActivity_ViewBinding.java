/*
 * Connects a CMDWebActivity to its views. The constructor looks up each required view by id under
 * the source view, stores it in the activity's fields, and routes the three toolbar buttons to the
 * activity's onClick. unbind() reverses this by nulling the fields and removing the click
 * listeners, and it may run only once per binding.
 */
package com.dorvoro.gps.ui.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class CMDWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which checks it to reject a second call.
   */
  private CMDWebActivity target;

  /**
   * Kept only so unbind() can remove the listeners set on these buttons.
   */
  private View settingView;
  private View scView;
  private View historyView;

  public CMDWebActivity_ViewBinding(CMDWebActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CMDWebActivity_ViewBinding(final CMDWebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has a different type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.x5web, "field 'mWebView'", X5WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.web_pb, "field 'mProgress'", ProgressBar.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mWebGp = Utils.findRequiredViewAsType(source, R.id.web_gp, "field 'mWebGp'", Group.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.web_setting_ibtn, "method 'onClick'");
    settingView = view;
    // The debouncing listener drops a click that comes right after an earlier one, so a fast
    // double tap sends one JavaScript call; all three buttons share onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_sc_ibtn, "method 'onClick'");
    scView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_history_ibtn, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CMDWebActivity target = this.target;
    // A second unbind() fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgress = null;
    target.mTitleBar = null;
    target.mWebGp = null;
    target.fake_status_bar = null;

    settingView.setOnClickListener(null);
    settingView = null;
    scView.setOnClickListener(null);
    scView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
