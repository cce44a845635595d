/*
 * Connects SendVCodeFragment's four view fields to the layout and routes clicks on the send text
 * and the next button to the fragment's onClick. Each click listener is a debouncing one, so
 * closely repeated taps are dropped. The clicked views are kept so that unbind can detach their
 * listeners as well as clear the fields.
 */
package com.dorvoro.gps.ui.pwd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;

public class SendVCodeFragment_ViewBinding implements Unbinder {
  private SendVCodeFragment target;

  private View sendTvView;
  private View nextBtnView;

  @UiThread
  public SendVCodeFragment_ViewBinding(SendVCodeFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for both the field cast and the listener, so one id
    // serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.vcode_send_tv, "field 'mVCodeSendTv' and method 'onClick'");
    target.mVCodeSendTv = Utils.castView(view, R.id.vcode_send_tv, "field 'mVCodeSendTv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mVCodeEt = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'mVCodeEt'", SuperEditText.class);
    view = Utils.findRequiredView(source, R.id.vcode_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.vcode_next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mVCodeNumberTv = Utils.findRequiredViewAsType(source, R.id.vcode_number_tv, "field 'mVCodeNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SendVCodeFragment target = this.target;
    // Unbinding twice throws, because the target reference is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVCodeSendTv = null;
    target.mVCodeEt = null;
    target.mNextBtn = null;
    target.mVCodeNumberTv = null;

    // Removing the listeners drops their reference to the fragment, which the clicked views would
    // otherwise keep.
    sendTvView.setOnClickListener(null);
    sendTvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
