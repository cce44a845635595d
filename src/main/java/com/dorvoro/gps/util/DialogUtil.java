/*
 * Keeps at most one TipDialog in a static field, and showDialog dismisses any current dialog
 * before building and showing a new one.
 */
package com.dorvoro.gps.util;

import android.content.Context;

import com.solvatro.fk.widget.TipDialog;

public class DialogUtil {

    private static TipDialog mTipDialog;

    public static void showDialog(Context context, int type, String msg) {
        hideDialog();
        mTipDialog = new TipDialog.Builder(context)
                .setIconType(type)
                .setTipWord(msg)
                .create();
        mTipDialog.show();
    }

    /**
     * A second call does nothing, because the field is cleared after dismissing.
     */
    public static void hideDialog() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
    }
}
