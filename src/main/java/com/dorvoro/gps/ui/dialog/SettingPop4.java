/*
 * Shows a half-dimmed popup with two checkboxes whose states persist through SPUtil. The keys are
 * "is_show_child4", starting true, and "is_show_count4", starting false. It uses layout
 * pop_setting4 and checkbox ids cb4 and cb5. Both states are restored before the listeners are
 * attached. A change saves the new value, passes the checkbox and its state to an optional
 * SettingPop2.OnPopClick listener, and closes the popup.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.solvatro.fk.util.SPUtil;
import com.dorvoro.gps.R;
import com.zyyoona7.popup.BasePopup;

public class SettingPop4 extends BasePopup<SettingPop4> {
    private SettingPop2.OnPopClick mPopClick;
    /**
     * Context kept for the SPUtil reads and writes in initViews.
     */
    private Context mContext;

    public SettingPop4(Context context) {
        this.mContext = context;
        setContext(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_setting4, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Enables focus and outside touch for the popup and dims the background behind it to 0.5.
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view, SettingPop4 basePopup) {
        CheckBox settingCb = (CheckBox) getContentView().findViewById(R.id.pop_setting_cb4);
        CheckBox settingCb2 = (CheckBox) getContentView().findViewById(R.id.pop_setting_cb5);
        // States are set before the listeners are attached, so restoring them does not fire a
        // save, callback or dismiss.
        settingCb.setChecked(SPUtil.getBooleanSF(mContext, "is_show_child4", true));
        settingCb2.setChecked(SPUtil.getBooleanSF(mContext, "is_show_count4", false));
        settingCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setBooleanSF(mContext, "is_show_child4", isChecked);
            if (mPopClick != null) {
                mPopClick.onPopClick(buttonView, isChecked);
            }
            // Each change closes the popup, so one showing records at most one toggle.
            dismiss();
        });

        settingCb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setBooleanSF(mContext, "is_show_count4", isChecked);
            if (mPopClick != null) {
                mPopClick.onPopClick(buttonView, isChecked);
            }
            dismiss();
        });
    }

    /**
     * Uses SettingPop2's listener type, letting one handler serve this popup and the other setting
     * popups.
     */
    public void setOnPopClickListener(SettingPop2.OnPopClick popClick) {
        this.mPopClick = popClick;
    }

    public interface OnPopClick {
        void onPopClick(View view, boolean c);
    }
}
