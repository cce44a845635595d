/*
 * Binds InputAccountFragment's Next button and number field by id within the given root view, and
 * clears them in unbind, which throws IllegalStateException if called twice. The caller must
 * supply the root view to search, because no constructor here falls back to a window.
 */
package com.dorvoro.gps.ui.pwd;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;

public class InputAccountFragment_ViewBinding implements Unbinder {
  private InputAccountFragment target;

  public InputAccountFragment_ViewBinding(InputAccountFragment target, View source) {
    this.target = target;

    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.account_next_btn, "field 'mNextBtn'", Button.class);
    target.mNumberEt = Utils.findRequiredViewAsType(source, R.id.account_number_et, "field 'mNumberEt'", SuperEditText.class);
  }

  @Override
  public void unbind() {
    InputAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextBtn = null;
    target.mNumberEt = null;
  }
}
