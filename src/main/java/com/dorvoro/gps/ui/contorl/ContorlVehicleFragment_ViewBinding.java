/*
 * Connects ContorlVehicleFragment to its inflated layout. The constructor looks up each required
 * view in source, stores it in the fragment's fields, and attaches debounced click listeners. All
 * ten of those listeners forward to the single target.onClick(View), so that method must tell the
 * clickable views apart by their ids. This object also keeps the clickable views in its own fields
 * so that unbind() can later detach their listeners, clear the fragment's view fields and drop the
 * target. unbind() must come after construction and may run only once.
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

public class ContorlVehicleFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value is how unbind() detects a
     * second call.
     */
    private ContorlVehicleFragment target;

    /**
     * Each of these ten fields holds a view that received a click listener. They are kept only so
     * unbind() can remove those listeners, and nothing else in this class reads them.
     */
    private View view7f090149;
    private View view7f09014a;
    private View view7f090146;
    private View view7f09014e;
    private View view7f0903f9;
    private View view7f0903fc;
    private View view7f0903fb;
    private View view7f0903f8;
    private View view7f0903fd;
    private View view7f0903fa;

    /**
     * Every lookup here is required. If source lacks any listed id, or a view is not of the type
     * the cast asks for, Utils throws and binding stops, with the quoted description naming the
     * field or method in the error. The layout passed as source must therefore contain all of
     * these ids.
     */
    public ContorlVehicleFragment_ViewBinding(final ContorlVehicleFragment target, View source) {
        this.target = target;

        target.mContorlLv = Utils.findRequiredViewAsType(source, R.id.contorl_lv, "field 'mContorlLv'", ListView.class);
        target.mTl = Utils.findRequiredViewAsType(source, R.id.contorl_tl, "field 'mTl'", SegmentTabLayout.class);
        target.mSrfl = Utils.findRequiredViewAsType(source, R.id.contorl_srfl, "field 'mSrfl'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.contorl_rv, "field 'mRv'", RecyclerView.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.contorl_vehicle_search_et, "field 'mSearchEt'", EditText.class);
        target.mUpperView = Utils.findRequiredViewAsType(source, R.id.contorl_upperView, "field 'mUpperView'", LinearLayout.class);

        // The lookup and the cast are split so that one view can both fill mSearchIv and get a
        // click handler, and the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.contorl_search, "field 'mSearchIv' and method 'onClick'");
        target.mSearchIv = Utils.castView(view, R.id.contorl_search, "field 'mSearchIv'", ImageButton.class);
        view7f090149 = view;
        // The anonymous listener captures target, which is why unbind() has to clear it again. The
        // debouncing base class drops rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Same pattern as the search button: the view is cast into the fragment field, saved here
        // for unbind(), and given a listener that forwards to onClick.
        view = Utils.findRequiredView(source, R.id.contorl_setting, "field 'mSettingIbtn' and method 'onClick'");
        target.mSettingIbtn = Utils.castView(view, R.id.contorl_setting, "field 'mSettingIbtn'", ImageButton.class);
        view7f09014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.contorl_gen, "field 'mGenIbtn' and method 'onClick'");
        target.mGenIbtn = Utils.castView(view, R.id.contorl_gen, "field 'mGenIbtn'", ImageButton.class);
        view7f090146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.contorl_top, "field 'mTopIbnt' and method 'onClick'");
        target.mTopIbnt = Utils.castView(view, R.id.contorl_top, "field 'mTopIbnt'", ImageButton.class);
        view7f09014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // These three views are bound as fields only and get no click handling.
        target.rv_up = Utils.findRequiredViewAsType(source, R.id.rv_up, "field 'rv_up'", RelativeLayout.class);
        target.mSliding = Utils.findRequiredViewAsType(source, R.id.sliding, "field 'mSliding'", SlidingUpLayout.class);
        target.mBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mBarView'");

        // Six tab rows follow the same shape: a TextView label and a plain View line, both bound
        // only as fields. Their enclosing ly_contorl_* containers are bound further down for
        // clicks.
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

        // The ly_contorl_* containers get listeners but no fragment field, so the only reference
        // this class keeps to each one is its view7f field, which unbind() uses.
        view = Utils.findRequiredView(source, R.id.ly_contorl_all, "method 'onClick'");
        view7f0903f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_contorl_online, "method 'onClick'");
        view7f0903fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_contorl_offline, "method 'onClick'");
        view7f0903fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_contorl_alarm, "method 'onClick'");
        view7f0903f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ly_contorl_unused, "method 'onClick'");
        view7f0903fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Last of the six row containers. Like the others it forwards to the same onClick, which
        // receives the container as v.
        view = Utils.findRequiredView(source, R.id.ly_contorl_focus, "method 'onClick'");
        view7f0903fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ContorlVehicleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be released while the
        // fragment itself stays alive. Fragment code that reads these fields after unbind() will
        // see null.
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

        // Each saved view first loses its listener, so it no longer reaches the fragment through
        // the captured target, and then the saved reference is dropped. Each pair touches only its
        // own view, so the order of the ten pairs does not matter.
        view7f090149.setOnClickListener(null);
        view7f090149 = null;
        view7f09014a.setOnClickListener(null);
        view7f09014a = null;
        view7f090146.setOnClickListener(null);
        view7f090146 = null;
        view7f09014e.setOnClickListener(null);
        view7f09014e = null;
        view7f0903f9.setOnClickListener(null);
        view7f0903f9 = null;
        view7f0903fc.setOnClickListener(null);
        view7f0903fc = null;
        view7f0903fb.setOnClickListener(null);
        view7f0903fb = null;
        view7f0903f8.setOnClickListener(null);
        view7f0903f8 = null;
        view7f0903fd.setOnClickListener(null);
        view7f0903fd = null;
        view7f0903fa.setOnClickListener(null);
        view7f0903fa = null;
    }
}
