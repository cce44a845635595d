package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvatro.fk.dialog.BaseDialog;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.dorvoro.gps.R;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom wheel for picking a person type on the personal information screen. The current label is
 * preselected; Sure reports the label at the wheel to one listener and closes. Subclasses give
 * their own labels.
 */
public class PersoanlDialog extends BaseDialog {

    private WheelView mWheelView;
    private List<String> mItems;
    private VehicleColorDialog.OnColorChoiseListener mOnClickListener;

    public PersoanlDialog(Context context, String choice) {
        this(context, choice, Arrays.asList("儿童", "青年", "中年", "老人", "其他"));
    }

    protected PersoanlDialog(Context context, String choice, List<String> items) {
        super(context);
        setContentView(R.layout.dialog_bottom_vehicle);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        mItems = items;
        mWheelView = findViewById(R.id.dialog_wheelview);
        TextView sureTv = findViewById(R.id.dialog_sure_tv);
        TextView cancelTv = findViewById(R.id.dialog_cancel_tv);

        mWheelView.setCyclic(false);
        // A choice that is not in the list leaves the first item selected.
        mWheelView.setCurrentItem(Math.max(0, mItems.indexOf(choice)));
        mWheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return mItems.size();
            }

            @Override
            public String getItem(int index) {
                return mItems.get(index);
            }

            @Override
            public int indexOf(String o) {
                return mItems.indexOf(o);
            }
        });
        sureTv.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onChoise(mItems.get(mWheelView.getCurrentItem()));
            }
            dismiss();
        });
        cancelTv.setOnClickListener(v -> dismiss());
    }

    public void setColorChoiseListener(VehicleColorDialog.OnColorChoiseListener listener) {
        this.mOnClickListener = listener;
    }
}
