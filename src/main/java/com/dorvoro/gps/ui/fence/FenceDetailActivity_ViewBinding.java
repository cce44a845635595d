/*
 * Binds FenceDetailActivity's annotated fields and its click handler using ButterKnife. The
 * constructor finds each view by id in the source view, stores it in the activity and attaches a
 * debouncing listener that forwards clicks to onClick. The four alarm checkboxes, the submit
 * button and the name-edit view all share that one handler. Their views are also kept in private
 * fields so unbind can detach the listeners after it nulls the activity's fields. unbind may run
 * once; a second call throws.
 */
package com.dorvoro.gps.ui.fence;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dorvoro.gps.R;
import com.warkiz.widget.IndicatorSeekBar;

public class FenceDetailActivity_ViewBinding implements Unbinder {
  private FenceDetailActivity target;

  private View rbtn1View;
  private View rbtn2View;
  private View rbtn3View;
  private View rbtn4View;
  private View submitView;
  private View editView;

  public FenceDetailActivity_ViewBinding(FenceDetailActivity target) {
    // Searches the window's decor view, so every bound id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public FenceDetailActivity_ViewBinding(final FenceDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.fence_detail_mapview, "field 'mMapView'", TextureMapView.class);
    target.mFenceNameTv = Utils.findRequiredViewAsType(source, R.id.fence_new_name_tv, "field 'mFenceNameTv'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.fence_seekbar, "field 'mSeekBar'", IndicatorSeekBar.class);
    target.mRadiuTv = Utils.findRequiredViewAsType(source, R.id.fence_radius_desc_tv, "field 'mRadiuTv'", TextView.class);
    View view;
    // The checkboxes need both a field and the click listener, so lookup and cast happen as
    // separate steps on the same view.
    view = Utils.findRequiredView(source, R.id.fence_alarm_rbtn1, "field 'fence_alarm_rbtn1' and method 'onClick'");
    target.fence_alarm_rbtn1 = Utils.castView(view, R.id.fence_alarm_rbtn1, "field 'fence_alarm_rbtn1'", CheckBox.class);
    rbtn1View = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending, which damps rapid repeat taps before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fence_alarm_rbtn2, "field 'fence_alarm_rbtn2' and method 'onClick'");
    target.fence_alarm_rbtn2 = Utils.castView(view, R.id.fence_alarm_rbtn2, "field 'fence_alarm_rbtn2'", CheckBox.class);
    rbtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fence_alarm_rbtn3, "field 'fence_alarm_rbtn3' and method 'onClick'");
    target.fence_alarm_rbtn3 = Utils.castView(view, R.id.fence_alarm_rbtn3, "field 'fence_alarm_rbtn3'", CheckBox.class);
    rbtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fence_alarm_rbtn4, "field 'fence_alarm_rbtn4' and method 'onClick'");
    target.fence_alarm_rbtn4 = Utils.castView(view, R.id.fence_alarm_rbtn4, "field 'fence_alarm_rbtn4'", CheckBox.class);
    rbtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    // The submit and edit views are bound only for clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.fence_submit_btn, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fence_edit_tv, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FenceDetailActivity target = this.target;
    // Makes a second unbind fail at once instead of working on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mFenceNameTv = null;
    target.mSeekBar = null;
    target.mRadiuTv = null;
    target.fence_alarm_rbtn1 = null;
    target.fence_alarm_rbtn2 = null;
    target.fence_alarm_rbtn3 = null;
    target.fence_alarm_rbtn4 = null;
    target.fake_status_bar = null;

    // Listeners are detached through the saved views because the activity's fields were already
    // cleared above.
    rbtn1View.setOnClickListener(null);
    rbtn1View = null;
    rbtn2View.setOnClickListener(null);
    rbtn2View = null;
    rbtn3View.setOnClickListener(null);
    rbtn3View = null;
    rbtn4View.setOnClickListener(null);
    rbtn4View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
