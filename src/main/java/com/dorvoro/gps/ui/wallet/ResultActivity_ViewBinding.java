/*
 * Looks up ResultActivity's four bound fields by id and stores them in the activity, then sets
 * them to null on unbind. A missing view or wrong type throws during binding, and a second unbind
 * throws because target is already null.
 */
package com.dorvoro.gps.ui.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;
import com.dorvoro.gps.widget.PayStatusView;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  public ResultActivity_ViewBinding(ResultActivity target) {
    // The decor view is the root for the search, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResultActivity_ViewBinding(ResultActivity target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.statuView, "field 'mStatusView'", PayStatusView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mResultTv'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mBtn'", Button.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.pay_result_iv_ibtn, "field 'mBackBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mResultTv = null;
    target.mBtn = null;
    target.mBackBtn = null;
  }
}
