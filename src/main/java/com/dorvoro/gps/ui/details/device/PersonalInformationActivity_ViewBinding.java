/*
 * Connects the view fields of PersonalInformationActivity to the views of its layout, and routes
 * clicks on the sex, type and time rows to its onClick. Each lookup is by id inside source and
 * throws with the field name when a view is missing or has the wrong type, so the layout must
 * contain every id. The three clicked views are kept so unbind can detach their listeners. unbind
 * may run only once, and afterwards the activity's view fields are null.
 */
package com.dorvoro.gps.ui.details.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvatro.fk.widget.edittext.SuperEditText;
import com.solvatro.fk.widget.titlebar.TitleBar;
import com.dorvoro.gps.R;

/**
 * 人员信息
 *
 */

public class PersonalInformationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private PersonalInformationActivity target;

    /**
     * Views that were given click listeners, kept only so unbind can remove those listeners.
     */
    private View tvSexView;
    private View lineTypeView;
    private View editTimeView;

    public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
        // Looks up views in the whole window's decor view, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
        this.target = target;

        target.fake_status_bar = Utils.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'fake_status_bar'", ImageView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.tv_personal_sim = Utils.findRequiredViewAsType(source, R.id.tv_personal_sim, "field 'tv_personal_sim'", TextView.class);
        target.tv_personal_device = Utils.findRequiredViewAsType(source, R.id.tv_personal_device, "field 'tv_personal_device'", TextView.class);
        target.edit_personal_name = Utils.findRequiredViewAsType(source, R.id.edit_personal_name, "field 'edit_personal_name'", SuperEditText.class);
        target.edit_personal_age = Utils.findRequiredViewAsType(source, R.id.edit_personal_age, "field 'edit_personal_age'", SuperEditText.class);
        target.edit_personal_phone = Utils.findRequiredViewAsType(source, R.id.edit_personal_phone, "field 'edit_personal_phone'", SuperEditText.class);
        View view;
        // Uses findRequiredView and then castView because the untyped view is also needed for the
        // listener and for tvSexView.
        view = Utils.findRequiredView(source, R.id.tv_personal_sex, "field 'tv_personal_sex' and method 'onClick'");
        target.tv_personal_sex = Utils.castView(view, R.id.tv_personal_sex, "field 'tv_personal_sex'", TextView.class);
        tvSexView = view;
        // The debouncing listener ignores a click that arrives right after a previous one. It then
        // forwards to onClick, which switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_personal_type = Utils.findRequiredViewAsType(source, R.id.tv_personal_type, "field 'tv_personal_type'", TextView.class);
        target.edit_personal_card = Utils.findRequiredViewAsType(source, R.id.edit_personal_card, "field 'edit_personal_card'", SuperEditText.class);
        target.edit_personal_pass = Utils.findRequiredViewAsType(source, R.id.edit_personal_pass, "field 'edit_personal_pass'", SuperEditText.class);
        target.tv_personal_time = Utils.findRequiredViewAsType(source, R.id.tv_personal_time, "field 'tv_personal_time'", TextView.class);
        target.edit_personal_remarks = Utils.findRequiredViewAsType(source, R.id.edit_personal_remarks, "field 'edit_personal_remarks'", SuperEditText.class);
        view = Utils.findRequiredView(source, R.id.line_personal_type, "field 'line_personal_type' and method 'onClick'");
        target.line_personal_type = Utils.castView(view, R.id.line_personal_type, "field 'line_personal_type'", LinearLayout.class);
        lineTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_personal_time, "field 'edit_personal_time' and method 'onClick'");
        target.edit_personal_time = Utils.castView(view, R.id.edit_personal_time, "field 'edit_personal_time'", LinearLayout.class);
        editTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.personal_photo_iv = Utils.findRequiredViewAsType(source, R.id.personal_photo_iv, "field 'personal_photo_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        PersonalInformationActivity target = this.target;
        // A second call throws here, before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fake_status_bar = null;
        target.mTitleBar = null;
        target.tv_personal_sim = null;
        target.tv_personal_device = null;
        target.edit_personal_name = null;
        target.edit_personal_age = null;
        target.edit_personal_phone = null;
        target.tv_personal_sex = null;
        target.tv_personal_type = null;
        target.edit_personal_card = null;
        target.edit_personal_pass = null;
        target.tv_personal_time = null;
        target.edit_personal_remarks = null;
        target.line_personal_type = null;
        target.edit_personal_time = null;
        target.personal_photo_iv = null;
        // Removing the listeners stops these views from holding a reference to the activity once
        // it is unbound.
        tvSexView.setOnClickListener(null);
        tvSexView = null;
        lineTypeView.setOnClickListener(null);
        lineTypeView = null;
        editTimeView.setOnClickListener(null);
        editTimeView = null;
    }
}
