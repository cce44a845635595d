/*
 * Connects TrackActivity to its layout. The second constructor looks up each required view by id
 * under a root view and stores the ones the activity keeps as fields. It routes click and
 * check-change events to the activity's onClick and onCheckedChanged. Views that only carry
 * listeners are kept in private fields here so unbind can detach those listeners later. The
 * binding holds the target from construction until unbind, which clears the activity's fields and
 * every listener attached here and may run only once.
 */
package com.dorvoro.gps.ui.monitor.track;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dorvoro.gps.R;

public class TrackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private TrackActivity target;

  /**
   * These views are kept only so unbind can detach their listeners; the traffic, satellite, left
   * and search views are not stored on the activity at all.
   */
  private View playBtnView;
  private View panoramaCbView;
  private View panoramaContorlCbView;
  private View trafficCbView;
  private View satelliteCbView;
  private View leftView;
  private View searchView;

  public TrackActivity_ViewBinding(TrackActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has the wrong type, so a layout change that drops one of these ids breaks binding here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.track_map_view, "field 'mMapView'", TextureMapView.class);
    target.mPanormaFl = Utils.findRequiredViewAsType(source, R.id.track_panorma_fl, "field 'mPanormaFl'", FrameLayout.class);
    // The view is looked up once and reused for the typed field, the stored reference and the
    // listener, so all three refer to the same view.
    view = Utils.findRequiredView(source, R.id.track_play_btn, "field 'mPlayBtn' and method 'onClick'");
    target.mPlayBtn = Utils.castView(view, R.id.track_play_btn, "field 'mPlayBtn'", ImageButton.class);
    playBtnView = view;
    // The debouncing listener forwards to the shared onClick, which must switch on the view's id
    // because several views reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSb = Utils.findRequiredViewAsType(source, R.id.track_play_sb, "field 'mSb'", SeekBar.class);
    target.mVSb = Utils.findRequiredViewAsType(source, R.id.track_seekBar, "field 'mVSb'", AppCompatSeekBar.class);
    // This checkbox gets both a check-change and a click listener, so the activity's
    // onCheckedChanged and onClick each receive it and must tell it apart by id.
    view = Utils.findRequiredView(source, R.id.track_panorama_cb, "field 'mPanoramaCb', method 'onCheckedChanged', and method 'onClick'");
    target.mPanoramaCb = Utils.castView(view, R.id.track_panorama_cb, "field 'mPanoramaCb'", CheckBox.class);
    panoramaCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPanoramaGp = Utils.findRequiredViewAsType(source, R.id.track_panorma_gp, "field 'mPanoramaGp'", Group.class);
    target.mSeekBarGp = Utils.findRequiredViewAsType(source, R.id.track_seek_bar_gp, "field 'mSeekBarGp'", Group.class);
    view = Utils.findRequiredView(source, R.id.track_panorama_contorl_cb, "field 'mPanoramaContorlCb' and method 'onCheckedChanged'");
    target.mPanoramaContorlCb = Utils.castView(view, R.id.track_panorama_contorl_cb, "field 'mPanoramaContorlCb'", CheckBox.class);
    panoramaContorlCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.line_color = Utils.findRequiredViewAsType(source, R.id.line_color, "field 'line_color'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    // The traffic and satellite checkboxes are never stored on the activity; they only feed
    // onCheckedChanged, which must tell them apart by the CompoundButton passed in.
    view = Utils.findRequiredView(source, R.id.track_traffic_cb, "method 'onCheckedChanged'");
    trafficCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.track_satellite_cb, "method 'onCheckedChanged'");
    satelliteCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // The left and search icons route to the same onClick as the play button and the panorama
    // checkbox.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any activity code that touches these fields sees null.
    target.mMapView = null;
    target.mPanormaFl = null;
    target.mPlayBtn = null;
    target.mSb = null;
    target.mVSb = null;
    target.mPanoramaCb = null;
    target.mPanoramaGp = null;
    target.mSeekBarGp = null;
    target.mPanoramaContorlCb = null;
    target.line_color = null;
    target.tv_title = null;
    target.fake_status_bar = null;

    // Each listener is detached before its reference is dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    ((CompoundButton) panoramaCbView).setOnCheckedChangeListener(null);
    panoramaCbView.setOnClickListener(null);
    panoramaCbView = null;
    ((CompoundButton) panoramaContorlCbView).setOnCheckedChangeListener(null);
    panoramaContorlCbView = null;
    ((CompoundButton) trafficCbView).setOnCheckedChangeListener(null);
    trafficCbView = null;
    ((CompoundButton) satelliteCbView).setOnCheckedChangeListener(null);
    satelliteCbView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
