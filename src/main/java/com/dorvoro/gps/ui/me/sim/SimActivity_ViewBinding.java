/*
 * Connects a SimActivity to its layout. The constructor looks up each view by id under the given
 * root and stores it in the matching activity field. It also gives the renew, SMS and search views
 * debounced listeners that call the activity's onClick. unbind nulls every field and detaches
 * those listeners, and it may run only once. A required lookup throws IllegalStateException,
 * naming the field or method, when the view is missing or cannot be cast to the declared type.
 */
package com.dorvoro.gps.ui.me.sim;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class SimActivity_ViewBinding implements Unbinder {
  private SimActivity target;

  /**
   * Kept separately because unbind nulls the activity's fields before detaching listeners. The
   * search view has no field at all.
   */
  private View tvSimSearchView;

  private View btnSendMsView;

  private View btnSimCommitView;

  public SimActivity_ViewBinding(SimActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SimActivity_ViewBinding(final SimActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.rv_sim_list = Utils.findRequiredViewAsType(source, R.id.rv_sim_list, "field 'rv_sim_list'", RecyclerView.class);
    target.edit_sim = Utils.findRequiredViewAsType(source, R.id.edit_sim, "field 'edit_sim'", SuperEditText.class);
    View view;
    // One lookup serves both the field and the click listener. castView checks the type, and its
    // error names the field.
    view = Utils.findRequiredView(source, R.id.btn_sim_commit, "field 'btn_sim_commit' and method 'onClick'");
    target.btn_sim_commit = Utils.castView(view, R.id.btn_sim_commit, "field 'btn_sim_commit'", Button.class);
    btnSimCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_ms, "field 'btn_send_ms' and method 'onClick'");
    target.btn_send_ms = Utils.castView(view, R.id.btn_send_ms, "field 'btn_send_ms'", Button.class);
    btnSendMsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups are independent, so their order does not affect the result.
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", EditText.class);
    target.tv_sum_money = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tv_sum_money'", TextView.class);
    target.tv_sim_null = Utils.findRequiredViewAsType(source, R.id.tv_sim_null, "field 'tv_sim_null'", TextView.class);
    target.line_sim_top = Utils.findRequiredViewAsType(source, R.id.line_sim_top, "field 'line_sim_top'", LinearLayout.class);
    target.tv_sim = Utils.findRequiredViewAsType(source, R.id.tv_sim, "field 'tv_sim'", TextView.class);
    target.tv_sim_money = Utils.findRequiredViewAsType(source, R.id.tv_sim_money, "field 'tv_sim_money'", TextView.class);
    target.tv_sim_iccid = Utils.findRequiredViewAsType(source, R.id.tv_sim_iccid, "field 'tv_sim_iccid'", TextView.class);
    target.tv_sim_day = Utils.findRequiredViewAsType(source, R.id.tv_sim_day, "field 'tv_sim_day'", TextView.class);
    target.tv_sim_name = Utils.findRequiredViewAsType(source, R.id.tv_sim_name, "field 'tv_sim_name'", TextView.class);
    target.tv_sim_mb = Utils.findRequiredViewAsType(source, R.id.tv_sim_mb, "field 'tv_sim_mb'", TextView.class);
    target.tv_sim_gprs = Utils.findRequiredViewAsType(source, R.id.tv_sim_gprs, "field 'tv_sim_gprs'", TextView.class);
    target.tv_sim_off = Utils.findRequiredViewAsType(source, R.id.tv_sim_off, "field 'tv_sim_off'", TextView.class);
    target.tv_sim_user = Utils.findRequiredViewAsType(source, R.id.tv_sim_user, "field 'tv_sim_user'", TextView.class);
    // The search view is only wired for clicks and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_sim_search, "method 'onClick'");
    tvSimSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SimActivity target = this.target;
    // A repeated unbind fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rv_sim_list = null;
    target.edit_sim = null;
    target.btn_sim_commit = null;
    target.btn_send_ms = null;
    target.edit_money = null;
    target.tv_sum_money = null;
    target.tv_sim_null = null;
    target.line_sim_top = null;
    target.tv_sim = null;
    target.tv_sim_money = null;
    target.tv_sim_iccid = null;
    target.tv_sim_day = null;
    target.tv_sim_name = null;
    target.tv_sim_mb = null;
    target.tv_sim_gprs = null;
    target.tv_sim_off = null;
    target.tv_sim_user = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    btnSimCommitView.setOnClickListener(null);
    btnSimCommitView = null;
    btnSendMsView.setOnClickListener(null);
    btnSendMsView = null;
    tvSimSearchView.setOnClickListener(null);
    tvSimSearchView = null;
  }
}
