/*
 * Binds EditDialog's title and edit fields and wires both buttons to its onClick. The one-argument
 * constructor searches the window's decor view. unbind() reverses the work, and a second call
 * throws.
 */
package com.dorvoro.gps.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;

public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  /**
   * Holds the cancel button so unbind() can detach its click listener.
   */
  private View view7f0901f5;

  private View view7f090209;

  public EditDialog_ViewBinding(EditDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditDialog_ViewBinding(final EditDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.edit_title_tv, "field 'mTitleTv'", TextView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.edit_et, "field 'mEt'", SuperEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_cancel_btn, "method 'onClick'");
    view7f0901f5 = view;
    // DebouncingOnClickListener ignores a tap that follows another bound tap too quickly, which
    // keeps a double tap from saving twice. Both buttons reach the same onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_save_btn, "method 'onClick'");
    view7f090209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditDialog target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mEt = null;

    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f090209.setOnClickListener(null);
    view7f090209 = null;
  }
}
