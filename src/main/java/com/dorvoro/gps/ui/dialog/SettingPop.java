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
 * is_show_count defaults to false. SettingPop2/3/4 are the same popup for the vehicle, people and
 * goods lists, each with its own layout and keys (is_show_child2 and so on).
 */
public class SettingPop extends BasePopup<SettingPop> {
    private SettingPop2.OnPopClick mPopClick;
    private Context mContext;
    private final int mLayoutId;
    private final int mChildCbId;
    private final int mCountCbId;
    private final String mKeySuffix;

    public SettingPop(Context context) {
        this(context, R.layout.pop_setting, R.id.pop_setting_cb, R.id.pop_setting_cb2, "");
    }

    /**
     * @param keySuffix appended to is_show_child and is_show_count, so each list keeps its own
     */
    protected SettingPop(Context context, int layoutId, int childCbId, int countCbId, String keySuffix) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mChildCbId = childCbId;
        this.mCountCbId = countCbId;
        this.mKeySuffix = keySuffix;
        setContext(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(mLayoutId, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view, SettingPop basePopup) {
        CheckBox settingCb = (CheckBox) getContentView().findViewById(mChildCbId);
        CheckBox settingCb2 = (CheckBox) getContentView().findViewById(mCountCbId);
        // The states are restored before the listeners attach, so restoring them neither writes
        // preferences back nor dismisses the popup.
        settingCb.setChecked(SPUtil.getBooleanSF(mContext, "is_show_child" + mKeySuffix, true));
        settingCb2.setChecked(SPUtil.getBooleanSF(mContext, "is_show_count" + mKeySuffix, false));
        // Each toggle saves first, then notifies, then closes. The listener therefore sees the
        // value already stored, and each opening allows one change.
        settingCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setBooleanSF(mContext, "is_show_child" + mKeySuffix, isChecked);
            if (mPopClick != null) {
                mPopClick.onPopClick(buttonView, isChecked);
            }
            dismiss();
        });
        settingCb2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.setBooleanSF(mContext, "is_show_count" + mKeySuffix, isChecked);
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
