/*
 * Binds the views of a CharacterActivity layout into its fields and hooks nine of them to the
 * activity's single onClick(View) method through debouncing click listeners. The two-argument
 * constructor does every lookup, and each lookup must find a view of the stated type or binding
 * fails. The one-argument form just searches the activity's whole window. Each clickable view is
 * also kept in a private field here, so that unbind() can later clear the activity's fields and
 * remove every listener, after which the binding cannot be used again.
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

public class CharacterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind() sets it to null, which is how a second unbind
   * call is detected.
   */
  private CharacterActivity target;

  /**
   * Each view field below keeps a view that got a click listener, so unbind() can detach that
   * listener even after the activity's own field has been cleared.
   */
  private View view7f090732;

  private View view7f090108;

  private View view7f090107;

  private View view7f090105;

  private View view7f090103;

  private View view7f090104;

  private View view7f090106;

  private View view7f090733;

  private View view7f090269;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  public CharacterActivity_ViewBinding(CharacterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it to forward clicks to the
   * activity.
   */
  public CharacterActivity_ViewBinding(final CharacterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from source or the view has another type, so a layout change that breaks a binding
    // shows up here at bind time.
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    target.rv_character_list = Utils.findRequiredViewAsType(source, R.id.rv_character_list, "field 'rv_character_list'", RecyclerView.class);
    target.line_character_bottom = Utils.findRequiredViewAsType(source, R.id.line_character_bottom, "field 'line_character_bottom'", LinearLayout.class);
    target.edit_character_tooth = Utils.findRequiredViewAsType(source, R.id.edit_character_tooth, "field 'edit_character_tooth'", SuperEditText.class);
    // Clickable views take two steps: findRequiredView fetches the view, castView checks its type
    // for the field, and the untyped view is kept for later listener removal. The description
    // names the method too, so an error mentions both uses.
    view = Utils.findRequiredView(source, R.id.tv_character_send_msg, "field 'tv_character_send_msg' and method 'onClick'");
    target.tv_character_send_msg = Utils.castView(view, R.id.tv_character_send_msg, "field 'tv_character_send_msg'", TextView.class);
    view7f090732 = view;
    // DebouncingOnClickListener drops a click that arrives before its debounce has reset, so a
    // rapid double tap reaches onClick once. The activity's onClick must tell the nine views apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_character = Utils.findRequiredViewAsType(source, R.id.line_character, "field 'line_character'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.character_query_state, "field 'character_query_state' and method 'onClick'");
    target.character_query_state = Utils.castView(view, R.id.character_query_state, "field 'character_query_state'", TextView.class);
    view7f090108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.character_query_location, "field 'character_query_location' and method 'onClick'");
    target.character_query_location = Utils.castView(view, R.id.character_query_location, "field 'character_query_location'", TextView.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.character_Set_IP, "field 'character_Set_IP' and method 'onClick'");
    target.character_Set_IP = Utils.castView(view, R.id.character_Set_IP, "field 'character_Set_IP'", TextView.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.character_Set_APN, "field 'character_Set_APN' and method 'onClick'");
    target.character_Set_APN = Utils.castView(view, R.id.character_Set_APN, "field 'character_Set_APN'", TextView.class);
    view7f090103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.character_Set_Bluetoot_password, "field 'character_Set_Bluetoot_password' and method 'onClick'");
    target.character_Set_Bluetoot_password = Utils.castView(view, R.id.character_Set_Bluetoot_password, "field 'character_Set_Bluetoot_password'", TextView.class);
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.character_Set_SMS_password, "field 'character_Set_SMS_password' and method 'onClick'");
    target.character_Set_SMS_password = Utils.castView(view, R.id.character_Set_SMS_password, "field 'character_Set_SMS_password'", TextView.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_character_unconventional_combined, "field 'tv_character_unconventional_combined' and method 'onClick'");
    target.tv_character_unconventional_combined = Utils.castView(view, R.id.tv_character_unconventional_combined, "field 'tv_character_unconventional_combined'", TextView.class);
    view7f090733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_character_bluetooth_add, "field 'ic_character_bluetooth_add' and method 'onClick'");
    target.ic_character_bluetooth_add = Utils.castView(view, R.id.ic_character_bluetooth_add, "field 'ic_character_bluetooth_add'", ImageView.class);
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound last and gets no click listener, so no view field is kept for it.
    target.activityMain_mRootView = Utils.findRequiredViewAsType(source, R.id.activityMain_mRootView, "field 'activityMain_mRootView'", SoftInputRelativeLayou.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so a repeated call
    // throws instead of clearing twice.
    CharacterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references; any later use of these
    // fields in the activity gets null.
    target.fake_status_bar = null;
    target.rv_character_list = null;
    target.line_character_bottom = null;
    target.edit_character_tooth = null;
    target.tv_character_send_msg = null;
    target.line_character = null;
    target.character_query_state = null;
    target.character_query_location = null;
    target.character_Set_IP = null;
    target.character_Set_APN = null;
    target.character_Set_Bluetoot_password = null;
    target.character_Set_SMS_password = null;
    target.tv_character_unconventional_combined = null;
    target.ic_character_bluetooth_add = null;
    target.activityMain_mRootView = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // captured target, and the kept view is then released too.
    view7f090732.setOnClickListener(null);
    view7f090732 = null;
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f090733.setOnClickListener(null);
    view7f090733 = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
  }
}
