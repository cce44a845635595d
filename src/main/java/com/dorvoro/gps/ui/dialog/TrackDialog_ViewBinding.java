/*
 * Connects a TrackDialog to its layout: looks up eight views by id into the dialog's fields and
 * attaches debounced click listeners to the start and end time fields, the close icon and the
 * query button, all routed to the dialog's onClick. The four click targets are kept in fields so
 * unbind can detach them. unbind runs once: it clears the dialog's view fields and removes the
 * listeners.
 */
package com.dorvoro.gps.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;

public class TrackDialog_ViewBinding implements Unbinder {
  private TrackDialog target;

  private View view2131296723;

  private View view2131296713;

  private View view2131296715;

  private View view2131296711;

  public TrackDialog_ViewBinding(TrackDialog target) {
    // Without an explicit source, views are looked up in the dialog window's decor view, so the
    // content view must be set first, as the dialog's constructor does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TrackDialog_ViewBinding(final TrackDialog target, View source) {
    this.target = target;

    View view;
    target.mSmonthRbtn = Utils.findRequiredViewAsType(source, R.id.dialog_track_smonth_rbtn, "field 'mSmonthRbtn'", AppCompatRadioButton.class);
    target.mTrafficRbtn = Utils.findRequiredViewAsType(source, R.id.dialog_track_traffic_rbtn, "field 'mTrafficRbtn'", AppCompatRadioButton.class);
    target.mPassZeroCb = Utils.findRequiredViewAsType(source, R.id.dialog_track_pass_zero_cb, "field 'mPassZeroCb'", CheckBox.class);
    target.mRefLocationCb = Utils.findRequiredViewAsType(source, R.id.dialog_track_ref_location_cb, "field 'mRefLocationCb'", CheckBox.class);
    // Each time field is both a bound field and a click target, so one lookup is cast to
    // SuperEditText and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.dialog_track_stime_et, "field 'mSTimeEt' and method 'onClick'");
    target.mSTimeEt = Utils.castView(view, R.id.dialog_track_stime_et, "field 'mSTimeEt'", SuperEditText.class);
    view2131296723 = view;
    // The debounced listener ignores a click that comes right after another, so a double tap does
    // not open two pickers or query twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_track_etime_et, "field 'mETimeEt' and method 'onClick'");
    target.mETimeEt = Utils.castView(view, R.id.dialog_track_etime_et, "field 'mETimeEt'", SuperEditText.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio groups are bound fields only; their change listeners are attached by the dialog
    // itself.
    target.mTimeRgp = Utils.findRequiredViewAsType(source, R.id.dialog_track_time_rgp, "field 'mTimeRgp'", RadioGroup.class);
    target.mModelRgp = Utils.findRequiredViewAsType(source, R.id.dialog_track_model_rgp, "field 'mModelRgp'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.dialog_track_iv, "method 'onClick'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_track_btn, "method 'onClick'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackDialog target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmonthRbtn = null;
    target.mTrafficRbtn = null;
    target.mPassZeroCb = null;
    target.mRefLocationCb = null;
    target.mSTimeEt = null;
    target.mETimeEt = null;
    target.mTimeRgp = null;
    target.mModelRgp = null;

    // Detaching the listeners drops the views' references to the dialog.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
