/*
 * Keeps two display switches in preferences. initAttributes sets a wrap-content layout that dims
 * the screen behind to half and closes on an outside touch. initViews loads each box from its key.
 * A toggle writes the new state, passes the box and state to the listener if one is set, then
 * closes the popup, so each opening changes at most one switch.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.solvatro.fk.util.SPUtil;
import com.dorvoro.gps.R;
import com.zyyoona7.popup.BasePopup;

/**
 * Popup with two checkboxes stored in preferences: is_show_child defaults to true and
 * is_show_count defaults to false.
 */
public class SettingPop extends BasePopup<SettingPop> {
    private SettingPop2.OnPopClick mPopClick;
    private Context mContext;

    public SettingPop(Context context) {
        this.mContext = context;
        setContext(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_setting, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view, SettingPop basePopup) {
        CheckBox settingCb = (CheckBox) getContentView().findViewById(R.id.pop_setting_cb);
        CheckBox settingCb2 = (CheckBox) getContentView().findViewById(R.id.pop_setting_cb2);
        // The boxes are checked before their listeners are attached, so loading a stored value
        // neither writes it back nor closes the popup.
        settingCb.setChecked(SPUtil.getBooleanSF(mContext, "is_show_child", true));
        settingCb2.setChecked(SPUtil.getBooleanSF(mContext, "is_show_count", false));
        settingCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setBooleanSF(mContext, "is_show_child", isChecked);
            if (mPopClick != null) {
                mPopClick.onPopClick(buttonView, isChecked);
            }
            dismiss();
        });
        settingCb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setBooleanSF(mContext, "is_show_count", isChecked);
            if (mPopClick != null) {
                mPopClick.onPopClick(buttonView, isChecked);
            }
            dismiss();
        });

    }

    /**
     * May be null; the boxes then only save and close.
     */
    public void setOnPopClickListener(SettingPop2.OnPopClick popClick) {
        this.mPopClick = popClick;
    }
}
