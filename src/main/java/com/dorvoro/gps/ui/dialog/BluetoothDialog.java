/*
 * Collects a password in a modal centered dialog and passes it to a listener wrapped in a command
 * string. Neither the back key nor an outside tap closes it. The finish handler does not dismiss
 * it either, so it stays open after a successful submit.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatro.fk.dialog.BaseDialog;
import com.solvatro.fk.util.toast.Toasty;
import com.solvatro.fk.widget.edittext.SuperEditText;
import com.dorvoro.gps.R;

import java.util.Objects;

public class BluetoothDialog extends BaseDialog {
    @BindView(R.id.bluetooth_password)
    SuperEditText bluetooth_password;
    /**
     * Public and nullable; while unset, a valid submit does nothing beyond the empty check.
     */
    public OnUpdateClickListener mListener;
    private Context mContext;

    public BluetoothDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dialog_password_verification);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.CENTER);
        animType(AnimInType.CENTER);
        canceledOnTouchOutside(false);
        this.setCancelable(false);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_bluetooth_finish})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_bluetooth_finish) {
            // Trimmed, so "  1234 " becomes "1234"; requireNonNull throws if the field returns no
            // text.
            String password = Objects.requireNonNull(bluetooth_password.getText()).toString().trim();
            // For password 1234 this gives "PSW,1234#"; it is built before the emptiness check but
            // only sent once that check passes.
            String temp = "PSW," + password + "#";
            // An empty or all-space entry shows a prompt toast and sends nothing.
            if (TextUtils.isEmpty(password)) {
                Toasty.normal(mContext, mContext.getString(R.string.Edit_content)).show();
                return;
            }
            if (mListener != null) {
                mListener.onUpdateClick(temp);
            }
        }
    }

    public interface OnUpdateClickListener {
        void onUpdateClick(String content);
    }

    public void setOnUpdateClickListener(OnUpdateClickListener listener) {
        this.mListener = listener;
    }
}
