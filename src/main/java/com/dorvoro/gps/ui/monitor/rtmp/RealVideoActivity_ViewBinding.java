/*
 * Binds RealVideoActivity's list and empty-message views by id and clears them again on unbind.
 */
package com.dorvoro.gps.ui.monitor.rtmp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class RealVideoActivity_ViewBinding implements Unbinder {
  private RealVideoActivity target;

  public RealVideoActivity_ViewBinding(RealVideoActivity target) {
    // With no root given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RealVideoActivity_ViewBinding(RealVideoActivity target, View source) {
    this.target = target;

    target.rv_lisy = Utils.findRequiredViewAsType(source, R.id.rv_lisy, "field 'rv_lisy'", RecyclerView.class);
    target.tv_video_null = Utils.findRequiredViewAsType(source, R.id.tv_video_null, "field 'tv_video_null'", TextView.class);
  }

  @Override
  public void unbind() {
    RealVideoActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_lisy = null;
    target.tv_video_null = null;
  }
}
