/*
 * Presents the vehicle types from a DeviceDetailEntity on a non-cyclic wheel in a bottom sheet,
 * starting at the device's current type, and hands the picked type to a listener when confirm is
 * tapped. The constructor configures size, gravity, animation and outside-touch cancel, binds
 * views and then runs initView, which depends on the bound views. Either button dismisses; confirm
 * calls the listener first when one is set.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvatro.fk.dialog.BaseDialog;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.DeviceDetailEntity;
import com.dorvoro.gps.util.ObjectUtils;

import java.util.List;

/**
 * 车辆类型选择 dialog
 */

public class VehicleTypeDialog extends BaseDialog {

    /**
     * Null until setTypeChoiseListener is called; then confirm just closes.
     */
    private OnTypeChoiseListener mListener;

    @BindView(R.id.dialog_wheelview)
    WheelView mWheelView;

    @BindView(R.id.dialog_cancel_tv)
    TextView mCancelTv;

    @BindView(R.id.dialog_sure_tv)
    TextView mSureTv;

    private DeviceDetailEntity mDeviceDetailEntity;
    private MyWheelAdapter mWheelAdapter;

    public VehicleTypeDialog(Context context, DeviceDetailEntity detailEntity) {
        super(context);

        setContentView(R.layout.dialog_bottom_vehicle);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        // Must precede initView so the wheel and buttons are non-null there.
        ButterKnife.bind(this);
        mDeviceDetailEntity = detailEntity;
        initView();
    }

    private void initView() {
        List<DeviceDetailEntity.Type> list = mDeviceDetailEntity.TypeList;
        int defaultPos = -1;
        // The loop keeps the last matching index, so ItemIDs 1, 2, 2 against VehicleTypeID 2 give
        // 2, and -1 remains when nothing matches. TypeList and device are read without null
        // checks.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).ItemID == mDeviceDetailEntity.device.VehicleTypeID) {
                defaultPos = i;
            }
        }
        mWheelView.setCyclic(false);
        mWheelView.setCurrentItem(defaultPos);

        mWheelAdapter = new MyWheelAdapter(list);
        mWheelView.setAdapter(mWheelAdapter);

        mSureTv.setOnClickListener(v -> choiseSelect());
        mCancelTv.setOnClickListener(v -> VehicleTypeDialog.this.dismiss());
    }

    private void choiseSelect() {
        if (mListener != null) {
            // The wheel's current position indexes the adapter's list, the same list the wheel
            // displays.
            DeviceDetailEntity.Type month = mWheelAdapter.getData().get(mWheelView.getCurrentItem());
            mListener.onTypeChoise(month);
        }
        this.dismiss();
    }

    private class MyWheelAdapter implements WheelAdapter {
        private List<DeviceDetailEntity.Type> mList;

        private MyWheelAdapter(List<DeviceDetailEntity.Type> list) {
            this.mList = list;
        }

        @Override
        public int getItemsCount() {
            // Zero items when ObjectUtils judges the list empty, otherwise its size.
            return ObjectUtils.isEmpty(mList) ? 0 : mList.size();
        }

        @Override
        public String getItem(int index) {
            return mList.get(index).ItemName;
        }

        @Override
        public int indexOf(Object o) {
            // No lookup is done; every object gives -1.
            return -1;
        }

        public List<DeviceDetailEntity.Type> getData() {
            return mList;
        }
    }

    public void setTypeChoiseListener(OnTypeChoiseListener listener) {
        mListener = listener;
    }

    public interface OnTypeChoiseListener {
        void onTypeChoise(DeviceDetailEntity.Type type);
    }
}
