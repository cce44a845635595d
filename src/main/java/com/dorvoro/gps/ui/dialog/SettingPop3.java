/*
 * Shows a half-dimmed popup with two checkboxes whose states persist through SPUtil. The keys are
 * "is_show_child3", starting true, and "is_show_count3", starting false. It uses layout
 * pop_setting3 and checkbox ids cb3 and cb4. Both states are restored before the listeners are
 * attached. A change saves the new value, reports it through a SettingPop2.OnPopClick listener if
 * one is set, and closes the popup.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.solvatro.fk.util.SPUtil;
import com.dorvoro.gps.R;
import com.zyyoona7.popup.BasePopup;

public class SettingPop3 extends BasePopup<SettingPop3> {
    private SettingPop2.OnPopClick mPopClick;
    /**
     * Used for the SPUtil reads and writes in initViews.
     */
    private Context mContext;

    public SettingPop3(Context context) {
        this.mContext = context;
        setContext(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_setting3, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Enables focus and outside touch for the popup and dims the background behind it to 0.5.
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view, SettingPop3 basePopup) {
        CheckBox settingCb = (CheckBox) getContentView().findViewById(R.id.pop_setting_cb3);
        CheckBox settingCb2 = (CheckBox) getContentView().findViewById(R.id.pop_setting_cb4);
        // States are set before the listeners exist, so restoring them does not save, report or
        // dismiss.
        settingCb.setChecked(SPUtil.getBooleanSF(mContext, "is_show_child3", true));
        settingCb2.setChecked(SPUtil.getBooleanSF(mContext, "is_show_count3", false));
        settingCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setBooleanSF(mContext, "is_show_child3", isChecked);
            if (mPopClick != null) {
                mPopClick.onPopClick(buttonView, isChecked);
            }
            // Dismissing after every change limits each showing to a single toggle.
            dismiss();
        });

        settingCb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setBooleanSF(mContext, "is_show_count3", isChecked);
            if (mPopClick != null) {
                mPopClick.onPopClick(buttonView, isChecked);
            }
            dismiss();
        });

    }

    /**
     * Takes SettingPop2's listener type, so one handler can serve this popup and SettingPop2.
     */
    public void setOnPopClickListener(SettingPop2.OnPopClick popClick) {
        this.mPopClick = popClick;
    }

    public interface OnPopClick {
        void onPopClick(View view, boolean c);
    }
}
