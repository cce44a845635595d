package com.dorvoro.gps.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.solvatro.fk.util.SysDeviceUtil;

/**
 * Tells when the soft keyboard opens or closes in an activity, from the height of the window's
 * visible area: it shrinks by the keyboard's height when the keyboard opens.
 */
public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Smaller changes of the visible height (status or navigation bar) are no keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 150;

    private final View mRootView;
    private final int mMinKeyboardHeight;
    private final OnSoftKeyBoardChangeListener mListener;
    private int mVisibleHeight;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        mRootView = activity.getWindow().getDecorView();
        mMinKeyboardHeight = SysDeviceUtil.dp2px(activity, MIN_KEYBOARD_HEIGHT_DP);
        mListener = listener;
    }

    /**
     * Calls the listener for as long as the activity's window lives.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener keyBoardListener = new SoftKeyBoardListener(activity, listener);
        keyBoardListener.mRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyBoardListener);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mRootView.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.height();
        if (mVisibleHeight == 0) {
            mVisibleHeight = visibleHeight;
            return;
        }
        if (mVisibleHeight - visibleHeight > mMinKeyboardHeight) {
            mVisibleHeight = visibleHeight;
            mListener.keyBoardShow();
        } else if (visibleHeight - mVisibleHeight > mMinKeyboardHeight) {
            mVisibleHeight = visibleHeight;
            mListener.keyBoardHide();
        }
    }
}
