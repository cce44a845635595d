package com.dorvoro.gps.ui.dialog;

import android.content.Context;

import com.dorvoro.gps.R;

/**
 * Same as SettingPop2, but with its own keys is_show_child4 and is_show_count4, so its choices are
 * stored separately. Callers pass a SettingPop2.OnPopClick.
 */
public class SettingPop4 extends SettingPop {

    public SettingPop4(Context context) {
        super(context, R.layout.pop_setting4, R.id.pop_setting_cb4, R.id.pop_setting_cb5, "4");
    }
}
