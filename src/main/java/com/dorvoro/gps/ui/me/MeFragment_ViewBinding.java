/*
 * Binds MeFragment to its inflated layout. It assigns the share-count text view and the status-bar
 * placeholder to the fragment's fields. It also attaches a click listener to each of twelve menu
 * views, and every listener forwards the tap to the fragment's single onClick method. The views
 * are kept in fields so unbind can detach those listeners and drop every reference; calling unbind
 * a second time throws.
 */
package com.dorvoro.gps.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Each clickable view is held here only so unbind can remove its listener; the fragment has no
   * field for these views.
   */
  private View selfUpPwdView;
  private View selfPushView;
  private View selfWalletView;
  private View selfShareView;
  private View selfAboutTvView;
  private View logoutBtnView;
  private View tvSimView;
  private View lineTellPhoneView;
  private View setBleView;
  private View ivMePrivacyView;
  private View ivMeUserView;
  private View selfDtxsgnView;

  /**
   * This binding has no single-argument constructor, so the caller must pass the root view to
   * search, such as the inflated fragment layout.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, and the message names the
    // field or method. A layout change that drops one of these ids therefore fails at bind time
    // rather than on first use.
    target.mShareCountTv = Utils.findRequiredViewAsType(source, R.id.user_share_num_tv, "field 'mShareCountTv'", TextView.class);
    target.mBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mBarView'");
    // One local is reused for every lookup; each view's field captures it before the next
    // reassignment.
    View view;
    view = Utils.findRequiredView(source, R.id.self_up_pwd, "method 'onClick'");
    selfUpPwdView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap does not
    // open a screen twice. doClick receives the tapped view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_push, "method 'onClick'");
    selfPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_wallet, "method 'onClick'");
    selfWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_share, "method 'onClick'");
    selfShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_about_tv, "method 'onClick'");
    selfAboutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onClick'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sim, "method 'onClick'");
    tvSimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_tell_phone, "method 'onClick'");
    lineTellPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ble, "method 'onClick'");
    setBleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_privacy, "method 'onClick'");
    ivMePrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_user, "method 'onClick'");
    ivMeUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_dtxsgn, "method 'onClick'");
    selfDtxsgnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // The target is nulled before anything else, so a repeated unbind stops at this check instead
    // of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareCountTv = null;
    target.mBarView = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the fragment and would otherwise keep it reachable from the view.
    selfUpPwdView.setOnClickListener(null);
    selfUpPwdView = null;
    selfPushView.setOnClickListener(null);
    selfPushView = null;
    selfWalletView.setOnClickListener(null);
    selfWalletView = null;
    selfShareView.setOnClickListener(null);
    selfShareView = null;
    selfAboutTvView.setOnClickListener(null);
    selfAboutTvView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    tvSimView.setOnClickListener(null);
    tvSimView = null;
    lineTellPhoneView.setOnClickListener(null);
    lineTellPhoneView = null;
    setBleView.setOnClickListener(null);
    setBleView = null;
    ivMePrivacyView.setOnClickListener(null);
    ivMePrivacyView = null;
    ivMeUserView.setOnClickListener(null);
    ivMeUserView = null;
    selfDtxsgnView.setOnClickListener(null);
    selfDtxsgnView = null;
  }
}
