/*
 * Shows a bottom dialog with a non-cyclic wheel of the given strings. The wheel is preset to the
 * entry equal to the passed value. Confirm looks up the string at the wheel's current index,
 * passes it to the registered VehicleColorDialog.OnColorChoiseListener, and dismisses; cancel only
 * dismisses. The constructor binds the views before initView, which uses all three of them.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvatro.fk.dialog.BaseDialog;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.dorvoro.gps.R;
import com.dorvoro.gps.util.ObjectUtils;

import java.util.List;

public class SelectTimeDialog extends BaseDialog {

    @BindView(R.id.dialog_wheelview)
    WheelView mWheelView;
    @BindView(R.id.dialog_cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.dialog_sure_tv)
    TextView mSureTv;

    private String mColor;
    private VehicleColorDialog.OnColorChoiseListener mOnClickListener;
    private SelectTimeDialog.MyWheelAdapter mWheelAdapter;

    public SelectTimeDialog(Context context, String color, List<String> timeList) {
        super(context);
        // Reuses the dialog_bottom_vehicle layout, which holds the wheel and the two buttons.
        this.setContentView(R.layout.dialog_bottom_vehicle);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        // Must run before initView, which uses mWheelView, mSureTv and mCancelTv.
        ButterKnife.bind(this);
        mColor = color;
        initView(timeList);
    }

    private void initView(List<String> list) {
        // Stays -1 when mColor is empty or not present in the list.
        int selectColor = -1;
        // The loop does not stop at a match, so the last equal entry wins: for ["a","b","a"] with
        // mColor "a", selectColor ends as 2.
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(mColor)) {
                if (list.get(i).equals(mColor)) {
                    selectColor = i;
                }
            }
        }
        mWheelView.setCyclic(false);
        mWheelView.setCurrentItem(selectColor);
        mWheelAdapter = new SelectTimeDialog.MyWheelAdapter(list);
        mWheelView.setAdapter(mWheelAdapter);
        mSureTv.setTextColor(getContext().getResources().getColor(R.color.color_FF4752));
        mWheelView.setTextColorCenter(getContext().getResources().getColor(R.color.color_FF4752));
        // The buttons get their listeners here, not from ButterKnife, which only binds the three
        // fields.
        mSureTv.setOnClickListener(view -> {
            choiseSelect();
        });
        mCancelTv.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void choiseSelect() {
        if (mOnClickListener != null) {
            // Maps the wheel's current index back to its string through the adapter; with no
            // listener the lookup is skipped but the dialog still closes.
            String str = mWheelAdapter.getItem(mWheelView.getCurrentItem());
            mOnClickListener.onChoise(str);
        }
        dismiss();
    }

    public void setColorChoiseListener(VehicleColorDialog.OnColorChoiseListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnColorChoiseListener {
        /**
         * 选择的颜色
         *
         * @param color
         */
        void onChoise(String color);
    }

    /**
     * Holds the caller's list itself rather than a copy.
     */
    private class MyWheelAdapter implements WheelAdapter<String> {
        private List<String> mList;

        public MyWheelAdapter(List<String> list) {
            mList = list;
        }

        @Override
        public int getItemsCount() {
            // Returns 0 when ObjectUtils.isEmpty judges the list empty, otherwise the list size.
            return ObjectUtils.isEmpty(mList) ? 0 : mList.size();
        }

        @Override
        public String getItem(int index) {
            // Throws IndexOutOfBoundsException for an index outside the list, as List.get does.
            return mList.get(index);
        }

        @Override
        public int indexOf(String str) {
            // Follows List.indexOf: returns the first match, or -1 when the string is absent.
            return mList.indexOf(str);
        }

    }
}
