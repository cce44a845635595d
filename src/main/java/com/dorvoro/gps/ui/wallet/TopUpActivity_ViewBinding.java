/*
 * Looks up the top-up screen's views by id, stores them in TopUpActivity's fields and sends clicks
 * on the back button and the top-up button to the activity's onClick. Only those two views are
 * also kept here, so unbind can later detach their listeners. unbind also nulls every bound field
 * and may run only once; a second call throws.
 */
package com.dorvoro.gps.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  private View backView;

  private View topUpView;

  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception that ButterKnife throws when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackIBtn' and method 'onClick'");
    target.mBackIBtn = Utils.castView(view, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    backView = view;
    // Both listeners pass the clicked view on, so the single onClick receives either the back
    // button or the top-up button as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.topup_balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.topup_vip_time_tv, "field 'mTimeTv'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.top_up_rv, "field 'mRv'", RecyclerView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.top_up_edit, "field 'mEt'", EditText.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    // The top-up button is found but not stored in any activity field; only this binding holds it,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.topup_btn, "method 'onClick'");
    topUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIBtn = null;
    target.mTitleBar = null;
    target.mBalanceTv = null;
    target.mTimeTv = null;
    target.mRv = null;
    target.mEt = null;
    target.fake_status_bar = null;

    // Listeners are detached before the references are dropped; in the reverse order these calls
    // would throw a NullPointerException.
    backView.setOnClickListener(null);
    backView = null;
    topUpView.setOnClickListener(null);
    topUpView = null;
  }
}
