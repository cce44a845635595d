/*
 * Connects a BluetoothActivity to its layout by finding each required view under a root view and
 * storing it in the activity's fields. It also routes ten clickable views to the activity's single
 * onClick through debounced listeners. Construction throws if any id is absent from the root or
 * has the wrong type. unbind reverses this once: it nulls the activity's fields and detaches every
 * listener attached here, so neither side keeps the other reachable.
 */
package com.dorvoro.gps.ui.monitor.bluetooth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;
import com.dorvoro.gps.util.SoftInputRelativeLayou;

public class BluetoothActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which also marks this binding
   * as cleared.
   */
  private BluetoothActivity target;

  /**
   * Clickable views kept only so unbind can remove the listeners attached here; two of them
   * (tv_select, tv_unconventional_combined) have no matching field on the activity.
   */
  private View icBluetoothAddView;
  private View tvSendMsgView;
  private View queryStateView;
  private View queryLocationView;
  private View setIpView;
  private View setApnView;
  private View setBluetoothPasswordView;
  private View setSmsPasswordView;
  private View tvSelectView;
  private View tvUnconventionalCombinedView;

  /**
   * Uses the window's decor view as the search root, so every id must already be inside the
   * activity's current content.
   */
  public BluetoothActivity_ViewBinding(BluetoothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothActivity_ViewBinding(final BluetoothActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given type; the
    // quoted text names the field in that error.
    target.rv_chat_list = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rv_chat_list'", RecyclerView.class);
    target.edit_blue_tooth = Utils.findRequiredViewAsType(source, R.id.edit_blue_tooth, "field 'edit_blue_tooth'", SuperEditText.class);
    target.line_bottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'line_bottom'", LinearLayout.class);
    // For clickable fields the view is found once as a plain View and then cast, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ic_bluetooth_add, "field 'ic_bluetooth_add' and method 'onClick'");
    target.ic_bluetooth_add = Utils.castView(view, R.id.ic_bluetooth_add, "field 'ic_bluetooth_add'", ImageView.class);
    icBluetoothAddView = view;
    // Debouncing listener drops clicks from any debouncing listener until it re-enables on the
    // next main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick, which must tell the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tv_send_msg' and method 'onClick'");
    target.tv_send_msg = Utils.castView(view, R.id.tv_send_msg, "field 'tv_send_msg'", TextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_state, "field 'Query_state' and method 'onClick'");
    target.Query_state = Utils.castView(view, R.id.query_state, "field 'Query_state'", TextView.class);
    queryStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_location, "field 'query_location' and method 'onClick'");
    target.query_location = Utils.castView(view, R.id.query_location, "field 'query_location'", TextView.class);
    queryLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Set_IP, "field 'Set_IP' and method 'onClick'");
    target.Set_IP = Utils.castView(view, R.id.Set_IP, "field 'Set_IP'", TextView.class);
    setIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Set_APN, "field 'Set_APN' and method 'onClick'");
    target.Set_APN = Utils.castView(view, R.id.Set_APN, "field 'Set_APN'", TextView.class);
    setApnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Set_Bluetoot_password, "field 'Set_Bluetoot_password' and method 'onClick'");
    target.Set_Bluetoot_password = Utils.castView(view, R.id.Set_Bluetoot_password, "field 'Set_Bluetoot_password'", TextView.class);
    setBluetoothPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Set_SMS_password, "field 'Set_SMS_password' and method 'onClick'");
    target.Set_SMS_password = Utils.castView(view, R.id.Set_SMS_password, "field 'Set_SMS_password'", TextView.class);
    setSmsPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without click handling use the typed lookup directly, with no separate cast step.
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    target.activityMain_mRootView = Utils.findRequiredViewAsType(source, R.id.activityMain_mRootView, "field 'activityMain_mRootView'", SoftInputRelativeLayou.class);
    // Only a listener is attached here; the description names just the method because the activity
    // has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClick'");
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unconventional_combined, "method 'onClick'");
    tvUnconventionalCombinedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are released.
    BluetoothActivity target = this.target;
    // A second unbind fails here, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.activityMain_mRootView = null;

    // Listeners hold the activity through the captured target; clearing them stops the views from
    // keeping it reachable after unbind.
    icBluetoothAddView.setOnClickListener(null);
    icBluetoothAddView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    queryStateView.setOnClickListener(null);
    queryStateView = null;
    queryLocationView.setOnClickListener(null);
    queryLocationView = null;
    setIpView.setOnClickListener(null);
    setIpView = null;
    setApnView.setOnClickListener(null);
    setApnView = null;
    setBluetoothPasswordView.setOnClickListener(null);
    setBluetoothPasswordView = null;
    setSmsPasswordView.setOnClickListener(null);
    setSmsPasswordView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvUnconventionalCombinedView.setOnClickListener(null);
    tvUnconventionalCombinedView = null;
  }
}
