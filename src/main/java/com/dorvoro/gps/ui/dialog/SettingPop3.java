package com.dorvoro.gps.ui.dialog;

import android.content.Context;

import com.dorvoro.gps.R;

/**
 * Same as SettingPop2, but with its own keys is_show_child3 and is_show_count3, so its choices are
 * stored separately. Callers pass a SettingPop2.OnPopClick.
 */
public class SettingPop3 extends SettingPop {

    public SettingPop3(Context context) {
        super(context, R.layout.pop_setting3, R.id.pop_setting_cb3, R.id.pop_setting_cb4, "3");
    }
}
