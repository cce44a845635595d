/*
 * Fills AboutActivity's view fields by id when constructed and empties them again in unbind, so
 * the activity must not touch those fields after unbinding.
 */
package com.dorvoro.gps.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

/**
 * Binds AboutActivity's status bar placeholder and version text.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Views are looked up under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // A view that is absent or of another type makes binding fail.
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.about_version_tv, "field 'mVersionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fake_status_bar = null;
    target.mVersionTv = null;
  }
}
