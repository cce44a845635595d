// Stand-in for OnTimeSelectListener (com.bigkoo.pickerview.listener, Android-PickerView 4.x), which no registry here serves; it is not the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date and time a {@link com.bigkoo.pickerview.view.TimePickerView} confirms.
 */
public interface OnTimeSelectListener {
    /**
     * @param date the time on the wheels
     * @param v    the view that confirmed it; null when the caller confirmed through returnData()
     */
    void onTimeSelect(Date date, View v);
}
