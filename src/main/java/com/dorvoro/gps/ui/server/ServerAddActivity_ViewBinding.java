/*
 * Connects ServerAddActivity's name field, address field and submit button to the views carrying
 * the matching ids, and clears those fields on unbind.
 */
package com.dorvoro.gps.ui.server;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class ServerAddActivity_ViewBinding implements Unbinder {
  private ServerAddActivity target;

  public ServerAddActivity_ViewBinding(ServerAddActivity target) {
    // The search root is the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ServerAddActivity_ViewBinding(ServerAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.add_name, "field 'mNameEt'", EditText.class);
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'mAddressEt'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.server_submit_btn, "field 'mSubmitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ServerAddActivity target = this.target;
    // The target is nulled before the fields, and any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mAddressEt = null;
    target.mSubmitBtn = null;
  }
}
