/*
 * Wires a ShareDialog to its layout: finds three views by id into the dialog's fields and attaches
 * debounced click listeners to the break-share, cancel and friend views, each calling the dialog's
 * onClick. The three click targets are kept so unbind can detach them.
 */
package com.dorvoro.gps.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View view2131297718;

  private View view2131297719;

  private View view2131297720;

  public ShareDialog_ViewBinding(ShareDialog target) {
    // With no source given, lookups search the dialog window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // share_break_tv is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.share_break_tv, "field 'mShareBreakTv' and method 'onClick'");
    target.mShareBreakTv = Utils.castView(view, R.id.share_break_tv, "field 'mShareBreakTv'", TextView.class);
    view2131297718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mshareRv = Utils.findRequiredViewAsType(source, R.id.share_rv, "field 'mshareRv'", RecyclerView.class);
    target.mValidityTimeTv = Utils.findRequiredViewAsType(source, R.id.share_time_desc, "field 'mValidityTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_cancel_btn, "method 'onClick'");
    view2131297719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friend_btn, "method 'onClick'");
    view2131297720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareBreakTv = null;
    target.mshareRv = null;
    target.mValidityTimeTv = null;

    // Removing the listeners drops the views' references to the dialog.
    view2131297718.setOnClickListener(null);
    view2131297718 = null;
    view2131297719.setOnClickListener(null);
    view2131297719 = null;
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
  }
}
