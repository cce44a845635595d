/*
 * Shows a bottom sheet with a non-cyclic wheel of five fixed color names, positioned at the color
 * passed in. Tapping the sure text reports the wheel's current item to an OnColorChoiseListener.
 * Both the sure and cancel texts dismiss the dialog, and the wheel reads its items through the
 * inner list adapter.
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

import java.util.ArrayList;
import java.util.List;

public class VehicleColorDialog extends BaseDialog {
    @BindView(R.id.dialog_wheelview)
    WheelView mWheelView;
    @BindView(R.id.dialog_cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.dialog_sure_tv)
    TextView mSureTv;

    private MyWheelAdapter mWheelAdapter;
    private OnColorChoiseListener mOnClickListener;
    private String mColor;

    public VehicleColorDialog(Context context, String color) {
        super(context);
        setContentView(R.layout.dialog_bottom_vehicle);
        layoutParams(new ViewGroup.LayoutParams(-1, -2));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        ButterKnife.bind(this);
        mColor = color;
        initView();
    }

    private void initView() {
        // The index of mColor in the list. With an empty or unmatched mColor it stays -1, and that
        // value goes to setCurrentItem unchanged.
        int type = -1;
        List<String> colors = new ArrayList<>();
        colors.add("蓝色");
        colors.add("绿色");
        colors.add("黄色");
        colors.add("黑色");
        colors.add("白色");

        for (int i = 0; i < colors.size(); i++) {
            // An exact match; the loop does not stop at a hit, but the names are distinct, so at
            // most one index matches.
            if (!TextUtils.isEmpty(mColor) && colors.get(i).equals(mColor)) {
                type = i;
            }
        }

        mWheelView.setCyclic(false);
        mWheelView.setCurrentItem(type);
        mWheelAdapter = new MyWheelAdapter(colors);
        mWheelView.setAdapter(mWheelAdapter);
        mSureTv.setOnClickListener(view -> {
            choiseSelect();
        });

        mCancelTv.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void choiseSelect() {
        if (mOnClickListener != null) {
            // Reads the item at the wheel's position when the text is tapped, so the reported
            // color is whatever the user scrolled to, not mColor.
            String item = mWheelAdapter.getItem(mWheelView.getCurrentItem());
            mOnClickListener.onChoise(item);
        }
        // Dismisses even with no listener set, so a sure tap always closes the sheet.
        dismiss();
    }


    public void setColorChoiseListener(OnColorChoiseListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnColorChoiseListener {
        void onChoise(String color);
    }

    private class MyWheelAdapter implements WheelAdapter<String> {
        private List<String> mList;

        private MyWheelAdapter(List<String> list) {
            this.mList = list;
        }

        @Override
        public int getItemsCount() {
            // A list that ObjectUtils reports as empty gives zero items instead of calling size.
            return ObjectUtils.isEmpty(mList) ? 0 : mList.size();
        }

        @Override
        public String getItem(int index) {
            return mList.get(index);
        }

        @Override
        public int indexOf(String o) {
            return mList.indexOf(o);
        }
    }
}
