/*
 * Connects AActivity's view fields to views under a given root. The one-argument constructor
 * passes the activity window's decor view as that root, and the two-argument constructor looks up
 * each id there and casts the result to the field's type. unbind clears every field again, and it
 * can run only once for each binding.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;

public class AActivity_ViewBinding implements Unbinder {
  private AActivity target;

  /**
   * Searches the whole window hierarchy through the decor view, so the activity's views must
   * already be inflated when this runs.
   */
  public AActivity_ViewBinding(AActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AActivity_ViewBinding(AActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the found view is not of
    // the given class. The quoted field name serves only to label that error.
    target.rv_chat_list = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rv_chat_list'", RecyclerView.class);
    target.edit_blue_tooth = Utils.findRequiredViewAsType(source, R.id.edit_blue_tooth, "field 'edit_blue_tooth'", SuperEditText.class);
    target.line_bottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'line_bottom'", LinearLayout.class);
    target.ic_bluetooth_add = Utils.findRequiredViewAsType(source, R.id.ic_bluetooth_add, "field 'ic_bluetooth_add'", ImageView.class);
    target.tv_send_msg = Utils.findRequiredViewAsType(source, R.id.tv_send_msg, "field 'tv_send_msg'", TextView.class);
    target.Query_state = Utils.findRequiredViewAsType(source, R.id.query_state, "field 'Query_state'", TextView.class);
    target.query_location = Utils.findRequiredViewAsType(source, R.id.query_location, "field 'query_location'", TextView.class);
    target.Set_IP = Utils.findRequiredViewAsType(source, R.id.Set_IP, "field 'Set_IP'", TextView.class);
    target.Set_APN = Utils.findRequiredViewAsType(source, R.id.Set_APN, "field 'Set_APN'", TextView.class);
    target.Set_Bluetoot_password = Utils.findRequiredViewAsType(source, R.id.Set_Bluetoot_password, "field 'Set_Bluetoot_password'", TextView.class);
    target.Set_SMS_password = Utils.findRequiredViewAsType(source, R.id.Set_SMS_password, "field 'Set_SMS_password'", TextView.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
  }

  @Override
  public void unbind() {
    AActivity target = this.target;
    // A second call finds target already null and throws, so unbind cannot silently run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first stops the binding from holding the activity. Nulling each field
    // below then stops the activity from holding its views after unbinding.
    this.target = null;

    target.rv_chat_list = null;
    target.edit_blue_tooth = null;
    target.line_bottom = null;
    target.ic_bluetooth_add = null;
    target.tv_send_msg = null;
    target.Query_state = null;
    target.query_location = null;
    target.Set_IP = null;
    target.Set_APN = null;
    target.Set_Bluetoot_password = null;
    target.Set_SMS_password = null;
    target.fake_status_bar = null;
  }
}
