/*
 * Connects ServerActivity's title bar, recycler view and status-bar placeholder fields to the
 * views carrying the matching ids, and clears those fields again on unbind.
 */
package com.dorvoro.gps.ui.server;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class ServerActivity_ViewBinding implements Unbinder {
  private ServerActivity target;

  public ServerActivity_ViewBinding(ServerActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ServerActivity_ViewBinding(ServerActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has another type, naming the field in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.server_rv, "field 'mRv'", RecyclerView.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServerActivity target = this.target;
    // Unbinding works once; a second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRv = null;
    target.fake_status_bar = null;
  }
}
