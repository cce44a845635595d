/*
 * Binds BluetoothHistoryListDialog's RecyclerView field and routes its dismiss and complete
 * controls to onClick for ButterKnife, undoing both in unbind. The one-argument constructor
 * searches from the dialog window's decor view, so setContentView must have run first.
 */
package com.dorvoro.gps.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class BluetoothHistoryListDialog_ViewBinding implements Unbinder {
  private BluetoothHistoryListDialog target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View view7f090741;

  private View view7f090734;

  @UiThread
  public BluetoothHistoryListDialog_ViewBinding(BluetoothHistoryListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothHistoryListDialog_ViewBinding(final BluetoothHistoryListDialog target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing or the view is not a RecyclerView.
    target.rv_history_list = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'rv_history_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onClick'");
    view7f090741 = view;
    // Debounced, so a fast double tap reaches onClick only once back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    view7f090734 = view;
    // Same debounced routing; onClick tells the two controls apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothHistoryListDialog target = this.target;
    // A repeated unbind throws rather than dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_history_list = null;

    view7f090741.setOnClickListener(null);
    view7f090741 = null;
    view7f090734.setOnClickListener(null);
    view7f090734 = null;
  }
}
