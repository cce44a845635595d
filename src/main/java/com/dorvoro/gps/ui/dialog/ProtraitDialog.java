package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.solvatro.fk.dialog.BaseDialog;
import com.dorvoro.gps.R;

/**
 * Bottom choice of where a photo comes from: take one (R.id.photo_take_tv) or pick one from the
 * album (R.id.photo_album_tv). A tap on either closes the dialog and passes the tapped view to
 * the listener, which starts the camera or the gallery; Cancel only closes it.
 */
public class ProtraitDialog extends BaseDialog {

    private View.OnClickListener mOnClickListener;

    public ProtraitDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_protrait);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        View.OnClickListener choice = v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        };
        findViewById(R.id.photo_take_tv).setOnClickListener(choice);
        findViewById(R.id.photo_album_tv).setOnClickListener(choice);
        findViewById(R.id.photo_cancel_tv).setOnClickListener(v -> dismiss());
    }

    /**
     * May be set after show(): it is read at the tap.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }
}
