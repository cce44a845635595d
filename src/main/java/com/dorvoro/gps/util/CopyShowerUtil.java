/*
 * Lets the user copy a TextView's text. Long-pressing the view opens a CopyDialog built from the
 * tv_corner_copy layout. Tapping that layout puts the text on the clipboard, closes the dialog and
 * toasts. The colour fields and ifCopyState are shared between the copy and leave-copy paths.
 */
package com.dorvoro.gps.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.tools.ToastUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.ui.dialog.CopyDialog;

public class CopyShowerUtil {
    private Context mContext;
    /**
     * As ARGB, -1 is 0xFFFFFFFF, opaque white, and it is the background leaveCopyState restores.
     */
    private int originalColor = -1;
    /**
     * Opaque light grey in ARGB, set only through setHighLightColor.
     */
    private int highLightColor = 0xFFCCCCCC;
    private TextView tv_test;
    private boolean ifCopyState = false;

    public CopyShowerUtil(Context context, TextView textView){
        mContext = context;
        tv_test = textView;
        tv_test.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                gotoCopyState();
                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the view can still run.
                return false;
            }
        });
    }

    public void setOriginalColor(int color){
        originalColor = color;
    }
    public void setHighLightColor(int color){
        highLightColor = color;
    }

    private void gotoCopyState(){
        if(!ifCopyState){
            // With a null root, the layout's own root layout parameters are not applied.
            View viewCopy = LayoutInflater.from(mContext).inflate(R.layout.tv_corner_copy, null);
            CopyDialog copyDialog = new CopyDialog(mContext, viewCopy, tv_test);
            viewCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm  = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip takes the view's current text at tap time and has no label.
                    ClipData mClipData = ClipData.newHtmlText(null,tv_test.getText().toString(),null);
                    cm.setPrimaryClip(mClipData);
                    copyDialog.dismiss();
                    copyDialog.cancel();
                    ToastUtils.s(mContext,"Copy succeeded");
                }
            });
            copyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            copyDialog.show();
        }
    }

    /**
     * Restores the background and clears the flag only when ifCopyState is true.
     */
    private void leaveCopyState(){
        if(ifCopyState){
            tv_test.setBackgroundColor(originalColor);
            ifCopyState = false;
        }
    }
}
