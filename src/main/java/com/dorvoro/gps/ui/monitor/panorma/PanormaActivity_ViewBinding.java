/*
 * Binds PanormaActivity's exit button and panorama view from a layout root, and clears both fields
 * on unbind.
 */
package com.dorvoro.gps.ui.monitor.panorma;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.dorvoro.gps.R;

public class PanormaActivity_ViewBinding implements Unbinder {
  private PanormaActivity target;

  /**
   * Without an explicit root, the activity window's decor view is searched, so both ids must be in
   * the activity's content.
   */
  public PanormaActivity_ViewBinding(PanormaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PanormaActivity_ViewBinding(PanormaActivity target, View source) {
    this.target = target;

    target.mExitBtn = Utils.findRequiredViewAsType(source, R.id.panorama_ibtn, "field 'mExitBtn'", ImageButton.class);
    target.mPanoramaView = Utils.findRequiredViewAsType(source, R.id.panoramaView, "field 'mPanoramaView'", PanoramaView.class);
  }

  @Override
  public void unbind() {
    PanormaActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExitBtn = null;
    target.mPanoramaView = null;
  }
}
