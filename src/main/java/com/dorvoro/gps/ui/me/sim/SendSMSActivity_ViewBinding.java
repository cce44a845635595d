/*
 * Connects a SendSMSActivity to its layout. The constructor finds the title bar, the send list and
 * the two edit texts and stores them in the activity's fields. It also gives the send and see-all
 * views click listeners that both call the activity's onClick. unbind undoes all of this exactly
 * once. A required lookup throws IllegalStateException, naming the field or method, when the view
 * is missing or has the wrong type.
 */
package com.dorvoro.gps.ui.me.sim;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class SendSMSActivity_ViewBinding implements Unbinder {
  private SendSMSActivity target;

  /**
   * The send and see-all views have no fields on the activity, so these references are the only
   * way unbind can reach them to detach their listeners.
   */
  private View tvSendSmsView;

  private View tvSeeAllView;

  public SendSMSActivity_ViewBinding(SendSMSActivity target) {
    // With no root given, lookups search the activity window's decor view, so they see the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public SendSMSActivity_ViewBinding(final SendSMSActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rv_send_list = Utils.findRequiredViewAsType(source, R.id.rv_send_list, "field 'rv_send_list'", RecyclerView.class);
    target.edit_send_sim = Utils.findRequiredViewAsType(source, R.id.edit_send_sim, "field 'edit_send_sim'", EditText.class);
    target.edit_sms = Utils.findRequiredViewAsType(source, R.id.edit_sms, "field 'edit_sms'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "method 'onClick'");
    tvSendSmsView = view;
    // The debouncing listener drops further clicks until the main thread re-enables clicks. A fast
    // double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_all, "method 'onClick'");
    tvSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendSMSActivity target = this.target;
    // A binding can be cleared only once; a second call fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rv_send_list = null;
    target.edit_send_sim = null;
    target.edit_sms = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    tvSeeAllView.setOnClickListener(null);
    tvSeeAllView = null;
  }
}
