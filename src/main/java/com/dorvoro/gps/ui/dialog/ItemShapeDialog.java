/*
 * A bottom sheet with a non-cyclic wheel of three fixed shape labels: circle, sector and ellipse.
 * The constructor's string picks the starting entry when it matches a label exactly. Confirm
 * passes the selected label to the registered listener and closes. Cancel just closes.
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

public class ItemShapeDialog extends BaseDialog {
    /**
     * The shape label to preselect. It is compared with the wheel labels by exact string equality.
     */
    private String mColor;
    @BindView(R.id.dialog_wheelview)
    WheelView mWheelView;
    @BindView(R.id.dialog_cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.dialog_sure_tv)
    TextView mSureTv;
    private VehicleColorDialog.OnColorChoiseListener mOnClickListener;
    private MyWheelAdapter mWheelAdapter;

    public ItemShapeDialog(Context context, String color) {
        super(context);
        setContentView(R.layout.dialog_bottom_vehicle);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        // Binding must follow setContentView so the wheel and the two buttons exist in the window,
        // and initView needs them bound.
        ButterKnife.bind(this);
        this.mColor = color;
        initView();
    }

    private void initView() {
        List<String> wheelList = new ArrayList<>();
        wheelList.add("圆型");
        wheelList.add("扇型");
        wheelList.add("椭圆形");
        // Stays -1 when the given string is null, empty or matches no label. That value goes
        // unchanged to setCurrentItem. A match on "扇型", for example, gives 1.
        int pos = -1;
        for (int i = 0; i < wheelList.size(); i++) {
            if (!TextUtils.isEmpty(mColor) && wheelList.get(i).equals(mColor)) {
                pos = i;
            }
        }
        mWheelView.setCyclic(false);
        mWheelView.setCurrentItem(pos);
        mWheelAdapter = new MyWheelAdapter(wheelList);
        mWheelView.setAdapter(mWheelAdapter);
        mSureTv.setOnClickListener(v -> {
            choiseSelect();
        });
        mCancelTv.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Reads the label under the wheel's current position through the adapter. The lookup runs only
     * when a listener is registered, but the dialog closes either way.
     */
    private void choiseSelect() {
        if (mOnClickListener != null) {
            String dataResp = mWheelAdapter.getItem(mWheelView.getCurrentItem());
            mOnClickListener.onChoise(dataResp);
        }
        dismiss();
    }

    /**
     * The callback is VehicleColorDialog's choice interface, so a listener written for that dialog
     * can be reused here.
     */
    public void setColorChoiseListener(VehicleColorDialog.OnColorChoiseListener listener) {
        this.mOnClickListener = listener;
    }

    public interface OnColorChoiseListener {
        void onChoise(String dataResp);
    }
    /**
     * Serves the wheel from a plain list. The count is 0 when ObjectUtils.isEmpty reports the list
     * empty.
     */
    private class MyWheelAdapter implements WheelAdapter<String> {
        private List<String> mList;

        private MyWheelAdapter(List<String> list) {
            mList = list;
        }

        @Override
        public int getItemsCount() {
            return ObjectUtils.isEmpty(mList) ? 0 : mList.size();
        }

        @Override
        public String getItem(int index) {
            // There is no range check, so an index outside 0 to size-1 makes List.get throw
            // IndexOutOfBoundsException.
            return mList.get(index);
        }

        @Override
        public int indexOf(String o) {
            // Returns -1 for a label not in the list, per List.indexOf.
            return mList.indexOf(o);
        }
    }
}
