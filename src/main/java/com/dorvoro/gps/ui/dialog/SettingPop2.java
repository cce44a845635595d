package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.View;

import com.dorvoro.gps.R;

/**
 * Popup with two checkboxes stored in preferences: is_show_child2 defaults to true and
 * is_show_count2 defaults to false.
 */
public class SettingPop2 extends SettingPop {

    public SettingPop2(Context context) {
        super(context, R.layout.pop_setting2, R.id.pop_setting_cb2, R.id.pop_setting_cb3, "2");
    }

    public interface OnPopClick {
        void onPopClick(View view, boolean c);
    }
}
