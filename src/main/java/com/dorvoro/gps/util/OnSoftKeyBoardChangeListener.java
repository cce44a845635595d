package com.dorvoro.gps.util;

/**
 * Told by SoftKeyBoardListener when the soft keyboard opens or closes.
 */
public interface OnSoftKeyBoardChangeListener {

    void keyBoardShow();

    void keyBoardHide();
}
