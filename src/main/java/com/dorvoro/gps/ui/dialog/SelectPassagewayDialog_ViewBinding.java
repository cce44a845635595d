/*
 * Connects SelectPassagewayDialog to its views through ButterKnife. It stores the list view in the
 * dialog's field and sends taps on the finish and complete buttons to the dialog's onClick. Both
 * buttons are kept so that unbind can clear their listeners. unbind also nulls the field and
 * throws if it is called a second time.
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

public class SelectPassagewayDialog_ViewBinding implements Unbinder {
  private SelectPassagewayDialog target;

  private View view2131298146;

  private View view2131298145;

  @UiThread
  public SelectPassagewayDialog_ViewBinding(SelectPassagewayDialog target) {
    // The dialog's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPassagewayDialog_ViewBinding(final SelectPassagewayDialog target, View source) {
    this.target = target;

    View view;
    // Throws if rv_passage_list is missing or is not a RecyclerView.
    target.rv_passage_list = Utils.findRequiredViewAsType(source, R.id.rv_passage_list, "field 'rv_passage_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_passage_finish, "method 'onClick'");
    view2131298146 = view;
    // The debouncing listener keeps a rapid double tap from reaching onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_passage_complete, "method 'onClick'");
    view2131298145 = view;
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
    SelectPassagewayDialog target = this.target;
    // Guards against a second unbind; target is cleared before the fields so the guard holds even
    // if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog stops holding the list view after unbind.
    target.rv_passage_list = null;

    view2131298146.setOnClickListener(null);
    view2131298146 = null;
    view2131298145.setOnClickListener(null);
    view2131298145 = null;
  }
}
