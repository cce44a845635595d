/*
 * Connects PushSettingActivity's three annotated view fields to views found by id, and clears them
 * again in unbind. The one-argument constructor searches the activity window's decor view. unbind
 * nulls the target first, so a second call throws IllegalStateException.
 */
package com.dorvoro.gps.ui.push;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and its
    // message names the field.
    target.mTitleRv = Utils.findRequiredViewAsType(source, R.id.push_rv_title, "field 'mTitleRv'", RecyclerView.class);
    target.mDetailRv = Utils.findRequiredViewAsType(source, R.id.push_rv_detail, "field 'mDetailRv'", RecyclerView.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleRv = null;
    target.mDetailRv = null;
    target.fake_status_bar = null;
  }
}
