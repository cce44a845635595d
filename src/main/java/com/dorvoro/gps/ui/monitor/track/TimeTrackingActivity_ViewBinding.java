/*
 * Binds the activity's views by ID and routes their events. Each required view is looked up under
 * the given root and must exist with the expected type. The two rows and the toggle image send
 * clicks to onClick, and both checkboxes send changes to onCheckedChanged. The views that got
 * listeners are also kept in fields so unbind can detach them. unbind nulls the activity's view
 * fields and these references, and a second call throws.
 */
package com.dorvoro.gps.ui.monitor.track;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dorvoro.gps.R;

public class TimeTrackingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TimeTrackingActivity target;

  /**
   * This field and the four below hold views that have listeners; they are kept only so unbind can
   * clear those listeners.
   */
  private View view2131297218;

  private View view2131297216;

  private View view2131296538;

  private View view2131296531;

  private View view2131296532;

  /**
   * Uses the window's decor view as the root, so every ID is searched for within the whole
   * activity window.
   */
  public TimeTrackingActivity_ViewBinding(TimeTrackingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeTrackingActivity_ViewBinding(final TimeTrackingActivity target, View source) {
    this.target = target;

    View view;
    // The description strings only appear in the message of the exception thrown when a view is
    // missing or has the wrong type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.time_track_view, "field 'mMapView'", TextureMapView.class);
    target.tv_track_address = Utils.findRequiredViewAsType(source, R.id.tv_track_address, "field 'tv_track_address'", TextView.class);
    target.tv_track_time = Utils.findRequiredViewAsType(source, R.id.tv_track_time, "field 'tv_track_time'", TextView.class);
    target.tv_track_interval = Utils.findRequiredViewAsType(source, R.id.tv_track_interval, "field 'tv_track_interval'", TextView.class);
    // Looked up as a plain view first so the same reference can be stored for unbinding, then cast
    // to the field type.
    view = Utils.findRequiredView(source, R.id.line_track_time, "field 'line_track_time' and method 'onClick'");
    target.line_track_time = Utils.castView(view, R.id.line_track_time, "field 'line_track_time'", LinearLayout.class);
    view2131297218 = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished with
    // the previous click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_track_interval, "field 'line_track_interval' and method 'onClick'");
    target.line_track_interval = Utils.castView(view, R.id.line_track_interval, "field 'line_track_interval'", LinearLayout.class);
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Checkbox changes are not debounced; every change, including one made from code, reaches
    // onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.chek_trajectory, "field 'chek_trajectory' and method 'onCheckedChanged'");
    target.chek_trajectory = Utils.castView(view, R.id.chek_trajectory, "field 'chek_trajectory'", CheckBox.class);
    view2131296538 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_streetscape, "field 'check_streetscape' and method 'onCheckedChanged'");
    target.check_streetscape = Utils.castView(view, R.id.check_streetscape, "field 'check_streetscape'", CheckBox.class);
    view2131296531 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.line_track_panorma = Utils.findRequiredViewAsType(source, R.id.line_track_panorma, "field 'line_track_panorma'", LinearLayout.class);
    target.fl_track_panorma = Utils.findRequiredViewAsType(source, R.id.fl_track_panorma, "field 'fl_track_panorma'", FrameLayout.class);
    target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
    // The toggle image shares the debounced click path with the two settings rows.
    view = Utils.findRequiredView(source, R.id.check_tg, "field 'check_tg' and method 'onClick'");
    target.check_tg = Utils.castView(view, R.id.check_tg, "field 'check_tg'", ImageView.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeTrackingActivity target = this.target;
    // A second unbind fails here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tv_track_address = null;
    target.tv_track_time = null;
    target.tv_track_interval = null;
    target.line_track_time = null;
    target.line_track_interval = null;
    target.chek_trajectory = null;
    target.check_streetscape = null;
    target.line_track_panorma = null;
    target.fl_track_panorma = null;
    target.fake_status_bar = null;
    target.check_tg = null;

    // Listeners are removed from the kept views before their references are dropped.
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    ((CompoundButton) view2131296538).setOnCheckedChangeListener(null);
    view2131296538 = null;
    ((CompoundButton) view2131296531).setOnCheckedChangeListener(null);
    view2131296531 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
  }
}
