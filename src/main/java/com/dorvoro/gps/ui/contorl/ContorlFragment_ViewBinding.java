/*
 * Links the views of one inflated layout to the fields of a ContorlFragment and routes the clicks
 * of ten of them to that fragment's single onClick. The constructor looks each view up by id under
 * the given root and stores it on the fragment. For each clickable view it also keeps a reference
 * of its own and attaches a listener. unbind reverses every step: it clears the fragment's fields,
 * removes each listener and forgets its own references, and it succeeds only on the first call.
 */
package com.dorvoro.gps.ui.contorl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvoro.gps.R;
import com.dorvoro.gps.widget.SlidingUpLayout;

public class ContorlFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from the constructor until the first unbind; null afterwards, which is
     * how a repeat unbind is detected.
     */
    private ContorlFragment target;

    /**
     * These ten fields are the views that received a click listener, kept so unbind can remove it.
     * Four of them are also fragment fields; the six ly_contorl_* views exist only here.
     */
    private View viewContorlSearch;
    private View viewContorlSetting;
    private View viewContorlGen;
    private View viewContorlTop;
    private View viewLyContorlAll;
    private View viewLyContorlOnline;
    private View viewLyContorlOffline;
    private View viewLyContorlAlarm;
    private View viewLyContorlUnused;
    private View viewLyContorlFocus;

    /**
     * All lookups are required. A missing id or a view of the wrong class makes the helper throw
     * immediately, with the field name from the description in the message. Fields already
     * assigned on target stay assigned.
     */
    public ContorlFragment_ViewBinding(final ContorlFragment target, View source) {
        this.target = target;

        // The lookup and the cast to ListView happen together, so a class change of contorl_lv in
        // the layout fails during binding.
        target.mContorlLv = Utils.findRequiredViewAsType(source, R.id.contorl_lv, "field 'mContorlLv'", ListView.class);
        target.mTl = Utils.findRequiredViewAsType(source, R.id.contorl_tl, "field 'mTl'", SegmentTabLayout.class);
        target.mSrfl = Utils.findRequiredViewAsType(source, R.id.contorl_srfl, "field 'mSrfl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.contorl_rv, "field 'mRv'", RecyclerView.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.contorl_vehicle_search_et, "field 'mSearchEt'", EditText.class);
        target.mUpperView = Utils.findRequiredViewAsType(source, R.id.contorl_upperView, "field 'mUpperView'", LinearLayout.class);

        // The description names both field and method because the same view is used for mSearchIv
        // and for the click handler: it is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.contorl_search, "field 'mSearchIv' and method 'onClick'");
        target.mSearchIv = Utils.castView(view, R.id.contorl_search, "field 'mSearchIv'", ImageButton.class);
        viewContorlSearch = view;
        // The debouncing listener ignores clicks that arrive before the main thread has processed
        // the first, so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same target.onClick, so the fragment can only tell the
                // sources apart by the id of v. A new clickable id needs a binding here and a case
                // in onClick.
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.contorl_setting, "field 'mSettingIbtn' and method 'onClick'");
        target.mSettingIbtn = Utils.castView(view, R.id.contorl_setting, "field 'mSettingIbtn'", ImageButton.class);
        viewContorlSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.contorl_gen, "field 'mGenIbtn' and method 'onClick'");
        target.mGenIbtn = Utils.castView(view, R.id.contorl_gen, "field 'mGenIbtn'", ImageButton.class);
        viewContorlGen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.contorl_top, "field 'mTopIbnt' and method 'onClick'");
        target.mTopIbnt = Utils.castView(view, R.id.contorl_top, "field 'mTopIbnt'", ImageButton.class);
        viewContorlTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        target.rv_up = Utils.findRequiredViewAsType(source, R.id.rv_up, "field 'rv_up'", RelativeLayout.class);
        target.mSliding = Utils.findRequiredViewAsType(source, R.id.sliding, "field 'mSliding'", SlidingUpLayout.class);
        // fake_status_bar is bound as a plain View without a cast, so its widget class in the
        // layout is not checked.
        target.mBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mBarView'");

        // The six status rows each bind a TextView and a line view with matching id suffixes. The
        // row's clickable ly_contorl_* layout is bound below.
        target.tv_contorl_all = Utils.findRequiredViewAsType(source, R.id.tv_contorl_all, "field 'tv_contorl_all'", TextView.class);
        target.line_contorl_all = Utils.findRequiredView(source, R.id.line_contorl_all, "field 'line_contorl_all'");

        target.tv_contorl_online = Utils.findRequiredViewAsType(source, R.id.tv_contorl_online, "field 'tv_contorl_online'", TextView.class);
        target.line_contorl_online = Utils.findRequiredView(source, R.id.line_contorl_online, "field 'line_contorl_online'");

        target.tv_contorl_offline = Utils.findRequiredViewAsType(source, R.id.tv_contorl_offline, "field 'tv_contorl_offline'", TextView.class);
        target.line_contorl_offline = Utils.findRequiredView(source, R.id.line_contorl_offline, "field 'line_contorl_offline'");

        target.tv_contorl_alarm = Utils.findRequiredViewAsType(source, R.id.tv_contorl_alarm, "field 'tv_contorl_alarm'", TextView.class);
        target.line_contorl_alarm = Utils.findRequiredView(source, R.id.line_contorl_alarm, "field 'line_contorl_alarm'");

        target.tv_contorl_unused = Utils.findRequiredViewAsType(source, R.id.tv_contorl_unused, "field 'tv_contorl_unused'", TextView.class);
        target.line_contorl_unused = Utils.findRequiredView(source, R.id.line_contorl_unused, "field 'line_contorl_unused'");

        target.tv_contorl_focus = Utils.findRequiredViewAsType(source, R.id.tv_contorl_focus, "field 'tv_contorl_focus'", TextView.class);
        target.line_contorl_focus = Utils.findRequiredView(source, R.id.line_contorl_focus, "field 'line_contorl_focus'");

        // Only a click handler is attached here, with no field, so the viewLyContorl* field is
        // what lets unbind() reach it.
        view = Utils.findRequiredView(source, R.id.ly_contorl_all, "method 'onClick'");
        viewLyContorlAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_contorl_online, "method 'onClick'");
        viewLyContorlOnline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_contorl_offline, "method 'onClick'");
        viewLyContorlOffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_contorl_alarm, "method 'onClick'");
        viewLyContorlAlarm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_contorl_unused, "method 'onClick'");
        viewLyContorlUnused = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_contorl_focus, "method 'onClick'");
        viewLyContorlFocus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be nulled first while the old fragment can still be
        // reached to reset its fields.
        ContorlFragment target = this.target;
        // The first unbind nulls target, so any later call ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These resets mirror the constructor's assignments one for one. Leaving a field out would
        // keep that view referenced by the fragment after its layout is discarded.
        target.mContorlLv = null;
        target.mTl = null;
        target.mSrfl = null;
        target.mRv = null;
        target.mSearchEt = null;
        target.mUpperView = null;
        target.mSearchIv = null;
        target.mSettingIbtn = null;
        target.mGenIbtn = null;
        target.mTopIbnt = null;
        target.rv_up = null;
        target.mSliding = null;
        target.mBarView = null;

        target.tv_contorl_all = null;
        target.line_contorl_all = null;

        target.tv_contorl_online = null;
        target.line_contorl_online = null;

        target.tv_contorl_offline = null;
        target.line_contorl_offline = null;

        target.tv_contorl_alarm = null;
        target.line_contorl_alarm = null;

        target.tv_contorl_unused = null;
        target.line_contorl_unused = null;

        target.tv_contorl_focus = null;
        target.line_contorl_focus = null;

        // The listeners must come off because each anonymous listener captures the fragment as
        // target. Otherwise the old views would keep the fragment reachable.
        viewContorlSearch.setOnClickListener(null);
        viewContorlSearch = null;
        viewContorlSetting.setOnClickListener(null);
        viewContorlSetting = null;
        viewContorlGen.setOnClickListener(null);
        viewContorlGen = null;
        viewContorlTop.setOnClickListener(null);
        viewContorlTop = null;
        viewLyContorlAll.setOnClickListener(null);
        viewLyContorlAll = null;
        viewLyContorlOnline.setOnClickListener(null);
        viewLyContorlOnline = null;
        viewLyContorlOffline.setOnClickListener(null);
        viewLyContorlOffline = null;
        viewLyContorlAlarm.setOnClickListener(null);
        viewLyContorlAlarm = null;
        viewLyContorlUnused.setOnClickListener(null);
        viewLyContorlUnused = null;
        // The last of the six layouts that can be reached only through a field of this class; the
        // fragment has no field for any of them.
        viewLyContorlFocus.setOnClickListener(null);
        viewLyContorlFocus = null;
    }
}
