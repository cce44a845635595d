package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.solvatro.fk.util.SPUtil;
import com.dorvoro.gps.R;
import com.zyyoona7.popup.BasePopup;

/**
 * Same as SettingPop2, for the main control list, with the keys is_show_child (default true) and
 * is_show_count (default false). Callers pass a SettingPop2.OnPopClick.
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
        // Restored before the listeners attach, so showing the popup neither saves anything nor
        // dismisses it.
        settingCb.setChecked(SPUtil.getBooleanSF(mContext, "is_show_child", true));
        settingCb2.setChecked(SPUtil.getBooleanSF(mContext, "is_show_count", false));
        // Save, notify, then dismiss, so the listener reads the stored value and only one change
        // is made per opening.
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

    public void setOnPopClickListener(SettingPop2.OnPopClick popClick) {
        this.mPopClick = popClick;
    }
}
