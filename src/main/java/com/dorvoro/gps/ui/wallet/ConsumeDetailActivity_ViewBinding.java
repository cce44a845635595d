/*
 * Finds ConsumeDetailActivity's title, amount, mode and list views by id, stores them in its
 * fields, and nulls them in unbind. When only the activity is given, the lookups run against the
 * window's decor view, so the content view must already be set. Each lookup fails at once if the
 * id is absent or the view has another type.
 */
package com.dorvoro.gps.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoro.gps.R;

public class ConsumeDetailActivity_ViewBinding implements Unbinder {
  private ConsumeDetailActivity target;

  @UiThread
  public ConsumeDetailActivity_ViewBinding(ConsumeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumeDetailActivity_ViewBinding(ConsumeDetailActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.consume_detail_title, "field 'mTitleTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.consume_detail_money, "field 'mMoneyTv'", TextView.class);
    target.mModeTv = Utils.findRequiredViewAsType(source, R.id.consume_detail_mode, "field 'mModeTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.consume_detail_recv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeDetailActivity target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMoneyTv = null;
    target.mModeTv = null;
    target.mRv = null;
  }
}
