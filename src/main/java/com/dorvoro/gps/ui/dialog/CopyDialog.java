/*
 * Opens a dialog styled with copyDialog and moves its window so that its top-left corner sits at
 * the center of an anchor view's visible area on screen. The constructor sets the content view and
 * then rewrites the window's layout params.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvatro.fk.dialog.BaseDialog;
import com.dorvoro.gps.R;

/**
 * 在锚点视图中心位置弹出的dialog提示框
 */
@SuppressWarnings("all")
public class CopyDialog extends BaseDialog {

    public CopyDialog(Context context, View view, View anchor) {
        super(context, R.style.copyDialog);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP
                | Gravity.LEFT;
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // With TOP|LEFT gravity, x and y count from the screen's top-left corner. An anchor
        // visible from 100 to 300 horizontally gives x = 100 + 200 / 2 = 200, using integer
        // division.
        params.x = rect.left + (rect.right - rect.left)
                / 2;
        params.y = rect.top + (rect.bottom - rect.top)
                / 2;
        window.setAttributes(params);
    }

}
