/*
 * Shows a full-width, bottom-anchored dialog with two choice rows and a close view. Each choice
 * row calls the matching method of the registered OnBelClickListener and then dismisses the
 * dialog. The close view only dismisses. The constructor sets the content view before calling
 * ButterKnife.bind, because the binder searches the window for ids from that layout.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatro.fk.dialog.BaseDialog;
import com.dorvoro.gps.R;

public class SelectBluetoothDialog extends BaseDialog {
    @BindView(R.id.tv_bluetooth_classic)
    TextView tv_bluetooth_classic;
    @BindView(R.id.tv_bluetooth_ble)
    TextView tv_bluetooth_ble;
    public OnClassicClickListener mListener;
    public OnBelClickListener belClickListener;

    public SelectBluetoothDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_select_bluetooth);
        // Full width with wrapped height, together with bottom gravity and the bottom animation,
        // makes the dialog rise from the bottom edge.
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        // Must come after setContentView; if the layout were not yet set, the binder's
        // required-view lookups would throw.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.dialog_park_iv, R.id.tv_bluetooth_classic, R.id.tv_bluetooth_ble})
    public void onClick(View v) {
        // Every branch ends in dismiss(), so with no listener set a choice simply closes the
        // dialog.
        switch (v.getId()) {
            case R.id.dialog_park_iv:
                dismiss();
                break;
            case R.id.tv_bluetooth_classic:
                if (belClickListener != null) {
                    belClickListener.onClassicClick();
                }
                dismiss();
                break;
            case R.id.tv_bluetooth_ble:
                if (belClickListener != null) {
                    belClickListener.onBelClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnUpdateClickListener(OnClassicClickListener listener) {
        mListener = listener;
    }

    public interface OnClassicClickListener {

    }

    public void setBelClickListener(OnBelClickListener listener) {
        belClickListener = listener;
    }

    /**
     * One listener serves both rows: the classic row calls onClassicClick and the ble row calls
     * onBelClick.
     */
    public interface OnBelClickListener {

        void onClassicClick();

        void onBelClick();
    }
}
