// Stand-in for PickerOptions (com.bigkoo.pickerview.configure, Android-PickerView 4.x), which no registry here serves; it is not the library.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings a TimePickerBuilder collects for the TimePickerView it builds.
 */
public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;

    /** Year, month, day, hour, minute, second: which wheels are shown. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /** Starting time; null means now. */
    public Calendar date;
    public int startYear = 1900;
    public int endYear = 2100;

    /** Units drawn after the wheel items, in the order of {@link #type}; null draws none. */
    public String[] labels = new String[6];
    public boolean isCenterLabel = true;

    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    /** Wheel text size in dp. */
    public int textSizeContent = 18;

    public boolean isDialog;
    public int layoutRes;
    public CustomListener customListener;
}
