/*
 * Shows a popup at half dim with two checkboxes whose states are saved through SPUtil. The keys
 * are "is_show_child2", starting true, and "is_show_count2", starting false. initViews restores
 * both states before attaching listeners. Each change saves the new value, reports the checkbox
 * and its state to the optional listener, and then closes the popup.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.solvatro.fk.util.SPUtil;
import com.dorvoro.gps.R;
import com.zyyoona7.popup.BasePopup;

public class SettingPop2 extends BasePopup<SettingPop2> {
    private OnPopClick mPopClick;
    /**
     * Kept so initViews can read and write the saved flags with the same context passed to
     * setContext.
     */
    private Context mContext;

    public SettingPop2(Context context) {
        this.mContext = context;
        setContext(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_setting2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Enables focus and outside touch for the popup, and dims the background behind it to 0.5.
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view, SettingPop2 basePopup) {
        CheckBox settingCb = (CheckBox) getContentView().findViewById(R.id.pop_setting_cb2);
        CheckBox settingCb2 = (CheckBox) getContentView().findViewById(R.id.pop_setting_cb3);
        // States are restored before the listeners are attached, so restoring them does not save,
        // report or dismiss.
        settingCb.setChecked(SPUtil.getBooleanSF(mContext, "is_show_child2", true));
        settingCb2.setChecked(SPUtil.getBooleanSF(mContext, "is_show_count2", false));
        settingCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setBooleanSF(mContext, "is_show_child2", isChecked);
            if (mPopClick != null) {
                mPopClick.onPopClick(buttonView, isChecked);
            }
            // Closes the popup after any change, so each showing takes at most one toggle.
            dismiss();
        });
        settingCb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setBooleanSF(mContext, "is_show_count2", isChecked);
            if (mPopClick != null) {
                mPopClick.onPopClick(buttonView, isChecked);
            }
            dismiss();
        });

    }

    /**
     * May be left unset; changes are then only saved, with no callback.
     */
    public void setOnPopClickListener(OnPopClick popClick) {
        this.mPopClick = popClick;
    }

    public interface OnPopClick {
        void onPopClick(View view, boolean c);
    }
}
