/*
 * Connects SplashActivity's ad container and welcome image fields to their views by id, and clears
 * them on unbind.
 */
package com.dorvoro.gps.ui.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, so it requires the layout to be in place.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id or type does not match.
    target.adsParent = Utils.findRequiredViewAsType(source, R.id.adsFl, "field 'adsParent'", FrameLayout.class);
    target.ic_welcome = Utils.findRequiredViewAsType(source, R.id.ic_welcome, "field 'ic_welcome'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding is allowed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsParent = null;
    target.ic_welcome = null;
  }
}
