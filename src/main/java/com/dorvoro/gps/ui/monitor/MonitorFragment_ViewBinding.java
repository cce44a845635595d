/*
 * Connects a MonitorFragment to the views of its layout and later disconnects them, implementing
 * ButterKnife's Unbinder. The constructor looks up each view by id under the given source view and
 * stores it in the matching fragment field. For eighteen clickable views it also installs a
 * debouncing listener that forwards every click to the fragment's single onClick(View). Those
 * eighteen views are kept in this object's own fields so that unbind can later detach their
 * listeners. Construction must come before unbind, and unbind may run only once.
 */
package com.dorvoro.gps.ui.monitor;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.ScrollForeverTextView;
import com.solvatro.fk.widget.spinner.MaterialSpinner;
import com.amap.api.maps.TextureMapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.dorvoro.gps.R;
import com.dorvoro.gps.widget.IndicatorView;

public class MonitorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Only unbind sets it to null, and a second unbind call is detected by
   * that null.
   */
  private MonitorFragment target;

  /**
   * Each of the eighteen View fields holds a view that received a click listener, so that unbind
   * can remove that listener. Four of them (panorama, location, car location and SIM) have no
   * fragment field at all, so the binding's own fields are the only references it keeps to them.
   */
  private View mTrafficCbView;

  private View mSatelliteCbView;

  private View mFenceBtnView;

  private View mRefreshBtnView;

  private View mBeforeBtnView;

  private View mNextBtnView;

  private View mVideoBtnView;

  private View mExitBtnView;

  private View mAlarmBtnView;

  private View mFabView;

  private View mVipTvView;

  private View mRangeCarLocationBtnView;

  private View mIvMonitorUpView;

  private View mMonitorMilIvView;

  private View mPanoramaBtnView;

  private View mLocationBtnView;

  private View mCarLocationBtnView;

  private View mSimView;

  /**
   * source is the root view that every id is searched under. Every lookup is required, so a layout
   * missing any of these ids, or holding one with the wrong type, makes the constructor throw.
   * Fields assigned before that point stay set on the fragment, leaving it partly bound.
   */
  public MonitorFragment_ViewBinding(final MonitorFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the uncast result long enough to cast it into the
    // fragment field, remember it for unbind and attach the listener.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted description appears only in
    // the error message raised when the id is absent or the view's type differs.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.monitor_map_view, "field 'mMapView'", TextureMapView.class);
    target.mCountCl = Utils.findRequiredViewAsType(source, R.id.monitor_count_cl, "field 'mCountCl'", ConstraintLayout.class);
    target.mAllCountTv = Utils.findRequiredViewAsType(source, R.id.monitor_count_tv, "field 'mAllCountTv'", TextView.class);
    target.mOnlineCountTv = Utils.findRequiredViewAsType(source, R.id.monitor_online_tv, "field 'mOnlineCountTv'", TextView.class);
    // The description names both the field and the method because this one view serves both. A
    // failure message then says which bindings needed it.
    view = Utils.findRequiredView(source, R.id.monitor_traffic_cb, "field 'mTrafficCb' and method 'onClick'");
    // castView checks the type after the untyped lookup. For a CheckBox, Android toggles the
    // checked state before the click listener runs, so onClick already sees the new state.
    target.mTrafficCb = Utils.castView(view, R.id.monitor_traffic_cb, "field 'mTrafficCb'", CheckBox.class);
    mTrafficCbView = view;
    // DebouncingOnClickListener drops a click that arrives before its enabled flag is reset on the
    // next main-thread pass. That flag is shared by all such listeners, so a rapid tap on a second
    // button right after the first can also be dropped. The listener captures the constructor's
    // final target rather than this.target, so clearing this.target does not stop it. Only
    // removing the listener in unbind does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onClick. The clicked view p0 is
        // therefore the only thing that method can use to tell which control fired.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_satellite_cb, "field 'mSatelliteCb' and method 'onClick'");
    target.mSatelliteCb = Utils.castView(view, R.id.monitor_satellite_cb, "field 'mSatelliteCb'", CheckBox.class);
    mSatelliteCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_geo_fence_btn, "field 'mFenceBtn' and method 'onClick'");
    target.mFenceBtn = Utils.castView(view, R.id.monitor_geo_fence_btn, "field 'mFenceBtn'", TextView.class);
    mFenceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.monitor_device_title_tv, "field 'mTitleTv'", ScrollForeverTextView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.mStatusView = Utils.findRequiredView(source, R.id.monitor_device_status_view, "field 'mStatusView'");
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.monitor_device_status_tv, "field 'mStatusTv'", TextView.class);
    target.mSpeedTv = Utils.findRequiredViewAsType(source, R.id.monitor_device_speed_tv, "field 'mSpeedTv'", TextView.class);
    target.mDirectionTv = Utils.findRequiredViewAsType(source, R.id.monitor_direction, "field 'mDirectionTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.monitor_location_tv, "field 'mLocationTv'", TextView.class);
    target.mDeviceidTv = Utils.findRequiredViewAsType(source, R.id.monitor_device_id_tv, "field 'mDeviceidTv'", TextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", MaterialSpinner.class);
    target.mMilTv = Utils.findRequiredViewAsType(source, R.id.monitor_mil_tv, "field 'mMilTv'", TextView.class);
    target.mGpsTimeTv = Utils.findRequiredViewAsType(source, R.id.monitor_gps_time_tv, "field 'mGpsTimeTv'", TextView.class);
    target.mRcvTimeTv = Utils.findRequiredViewAsType(source, R.id.monitor_rcv_time_tv, "field 'mRcvTimeTv'", TextView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.monitor_device_msg_tv, "field 'mMsgTv'", TextView.class);
    target.mNotifyRv = Utils.findRequiredViewAsType(source, R.id.monitor_notify_rv, "field 'mNotifyRv'", RecyclerView.class);
    // A ConstraintLayout Group only controls the visibility of the views it references. It is
    // bound here like any other view so the fragment can toggle those views together.
    target.mNotifyGp = Utils.findRequiredViewAsType(source, R.id.monitor_notify_gp, "field 'mNotifyGp'", Group.class);
    target.mPowerGp = Utils.findRequiredViewAsType(source, R.id.monitor_power_gp, "field 'mPowerGp'", Group.class);
    target.mPowerIv = Utils.findRequiredViewAsType(source, R.id.monitor_power_iv, "field 'mPowerIv'", ImageView.class);
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.monitor_battery_tv, "field 'mBatteryTv'", TextView.class);
    target.mBatteryLifyTv = Utils.findRequiredViewAsType(source, R.id.monitor_battery_life_tv, "field 'mBatteryLifyTv'", TextView.class);
    target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.monitor_second_tv, "field 'mSecondTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.monitor_refresh_tv, "field 'mRefreshBtn' and method 'onClick'");
    target.mRefreshBtn = Utils.castView(view, R.id.monitor_refresh_tv, "field 'mRefreshBtn'", TextView.class);
    mRefreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNextCl = Utils.findRequiredViewAsType(source, R.id.monitor_next_cl, "field 'mNextCl'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.monitor_before_btn, "field 'mBeforeBtn' and method 'onClick'");
    target.mBeforeBtn = Utils.castView(view, R.id.monitor_before_btn, "field 'mBeforeBtn'", ImageButton.class);
    mBeforeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.monitor_next_btn, "field 'mNextBtn'", ImageButton.class);
    mNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // An ImageView acts as a button here. Click listeners work on any View, so no button type is
    // needed.
    view = Utils.findRequiredView(source, R.id.monitor_video_btn, "field 'monitor_video_btn' and method 'onClick'");
    target.monitor_video_btn = Utils.castView(view, R.id.monitor_video_btn, "field 'monitor_video_btn'", ImageView.class);
    mVideoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomCl = Utils.findRequiredViewAsType(source, R.id.monitor_bottom_cl, "field 'mBottomCl'", ConstraintLayout.class);
    target.mContorlLl = Utils.findRequiredViewAsType(source, R.id.monitor_controll_ll, "field 'mContorlLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.monitor_exit_iv, "field 'mExitBtn' and method 'onClick'");
    target.mExitBtn = Utils.castView(view, R.id.monitor_exit_iv, "field 'mExitBtn'", ImageView.class);
    mExitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unAlarmBtn, "field 'mAlarmBtn' and method 'onClick'");
    target.mAlarmBtn = Utils.castView(view, R.id.unAlarmBtn, "field 'mAlarmBtn'", Button.class);
    mAlarmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_fbtn, "field 'mFab' and method 'onClick'");
    target.mFab = Utils.castView(view, R.id.monitor_fbtn, "field 'mFab'", FloatingActionButton.class);
    mFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_vip_tv, "field 'mVipTv' and method 'onClick'");
    target.mVipTv = Utils.castView(view, R.id.monitor_vip_tv, "field 'mVipTv'", TextView.class);
    mVipTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVp = Utils.findRequiredViewAsType(source, R.id.monitor_vp, "field 'mVp'", ViewPager.class);
    // Also bound as a plain View without a type check.
    target.view_add = Utils.findRequiredView(source, R.id.view_add, "field 'view_add'");
    view = Utils.findRequiredView(source, R.id.range_car_location_btn, "field 'range_car_location_btn' and method 'onClick'");
    target.range_car_location_btn = Utils.castView(view, R.id.range_car_location_btn, "field 'range_car_location_btn'", CheckBox.class);
    mRangeCarLocationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_monitor_up, "field 'iv_monitor_up' and method 'onClick'");
    target.iv_monitor_up = Utils.castView(view, R.id.iv_monitor_up, "field 'iv_monitor_up'", ImageView.class);
    mIvMonitorUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.page_menu = Utils.findRequiredViewAsType(source, R.id.page_menu, "field 'page_menu'", PageMenuLayout.class);
    target.monitor_entrance_indicator = Utils.findRequiredViewAsType(source, R.id.monitor_entrance_indicator, "field 'monitor_entrance_indicator'", IndicatorView.class);
    target.monitor_quantity = Utils.findRequiredViewAsType(source, R.id.monitor_quantity, "field 'monitor_quantity'", TextView.class);
    target.monitor_quantity_tv = Utils.findRequiredViewAsType(source, R.id.monitor_quantity_tv, "field 'monitor_quantity_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.monitor_mil_iv, "field 'monitor_mil_iv' and method 'onClick'");
    target.monitor_mil_iv = Utils.castView(view, R.id.monitor_mil_iv, "field 'monitor_mil_iv'", ImageView.class);
    mMonitorMilIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are needed only for clicks. The description names just the method,
    // no fragment field is assigned, and the View field is the binding's only reference to the
    // view.
    view = Utils.findRequiredView(source, R.id.monitor_panorama_btn, "method 'onClick'");
    mPanoramaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_location_btn, "method 'onClick'");
    mLocationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_car_location_btn, "method 'onClick'");
    mCarLocationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_monitor_sim, "method 'onClick'");
    mSimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every fragment field the constructor assigned, then detaches every click listener it
   * installed. A second call throws IllegalStateException instead of repeating the work.
   */
  @Override
  public void unbind() {
    // Copied to a local first, so this.target can be cleared at once while the fragment's fields
    // are still reachable through the local.
    MonitorFragment target = this.target;
    // A null target can only mean unbind already ran, since nothing else sets it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's references stops the fragment from holding onto the view hierarchy
    // after this point, even if the fragment object itself lives on.
    target.mMapView = null;
    target.mCountCl = null;
    target.mAllCountTv = null;
    target.mOnlineCountTv = null;
    target.mTrafficCb = null;
    target.mSatelliteCb = null;
    target.mFenceBtn = null;
    target.mTitleTv = null;
    target.mStatusView = null;
    target.mStatusTv = null;
    target.mSpeedTv = null;
    target.mDirectionTv = null;
    target.mLocationTv = null;
    target.mDeviceidTv = null;
    target.mSpinner = null;
    target.mMilTv = null;
    target.mGpsTimeTv = null;
    target.mRcvTimeTv = null;
    target.mMsgTv = null;
    target.mNotifyRv = null;
    target.mNotifyGp = null;
    target.mPowerGp = null;
    target.mPowerIv = null;
    target.mBatteryTv = null;
    target.mBatteryLifyTv = null;
    target.mSecondTv = null;
    target.mRefreshBtn = null;
    target.mNextCl = null;
    target.mBeforeBtn = null;
    target.mNextBtn = null;
    target.monitor_video_btn = null;
    target.mBottomCl = null;
    target.mContorlLl = null;
    target.mExitBtn = null;
    target.mAlarmBtn = null;
    target.mFab = null;
    target.mVipTv = null;
    target.mVp = null;
    target.view_add = null;
    target.range_car_location_btn = null;
    target.iv_monitor_up = null;
    target.page_menu = null;
    target.monitor_entrance_indicator = null;
    target.monitor_quantity = null;
    target.monitor_quantity_tv = null;
    target.monitor_mil_iv = null;

    // Removing each listener drops the anonymous listener's captured reference to the fragment. A
    // view that outlives unbind then no longer keeps the fragment reachable. The View field is
    // nulled right after.
    mTrafficCbView.setOnClickListener(null);
    mTrafficCbView = null;
    mSatelliteCbView.setOnClickListener(null);
    mSatelliteCbView = null;
    mFenceBtnView.setOnClickListener(null);
    mFenceBtnView = null;
    mRefreshBtnView.setOnClickListener(null);
    mRefreshBtnView = null;
    mBeforeBtnView.setOnClickListener(null);
    mBeforeBtnView = null;
    mNextBtnView.setOnClickListener(null);
    mNextBtnView = null;
    mVideoBtnView.setOnClickListener(null);
    mVideoBtnView = null;
    mExitBtnView.setOnClickListener(null);
    mExitBtnView = null;
    mAlarmBtnView.setOnClickListener(null);
    mAlarmBtnView = null;
    mFabView.setOnClickListener(null);
    mFabView = null;
    mVipTvView.setOnClickListener(null);
    mVipTvView = null;
    mRangeCarLocationBtnView.setOnClickListener(null);
    mRangeCarLocationBtnView = null;
    mIvMonitorUpView.setOnClickListener(null);
    mIvMonitorUpView = null;
    mMonitorMilIvView.setOnClickListener(null);
    mMonitorMilIvView = null;
    // These four views have no fragment field, so only these binding fields allow their listeners
    // to be removed.
    mPanoramaBtnView.setOnClickListener(null);
    mPanoramaBtnView = null;
    mLocationBtnView.setOnClickListener(null);
    mLocationBtnView = null;
    mCarLocationBtnView.setOnClickListener(null);
    mCarLocationBtnView = null;
    mSimView.setOnClickListener(null);
    mSimView = null;
  }
}
