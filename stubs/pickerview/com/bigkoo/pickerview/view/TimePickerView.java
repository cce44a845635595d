// Stand-in for TimePickerView (com.bigkoo.pickerview.view, Android-PickerView 4.x), which no registry here serves; it is not the library.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A date and time picker: one {@link WheelView} for each of year, month, day, hour, minute and
 * second that the options turn on, starting at the options' date. {@link #returnData()} hands
 * the time on the wheels to the OnTimeSelectListener. In dialog mode the picker sits in the
 * Dialog of {@link #getDialog()}, which the caller shows.
 */
public class TimePickerView {

    /** The id name of the LinearLayout in the caller's layout that the wheels go into. */
    private static final String CONTAINER_ID = "timepicker";

    private final PickerOptions mPickerOptions;
    private final Context mContext;
    private final FrameLayout mContentContainer;
    private final WheelView[] mWheels = new WheelView[6];
    private Dialog mDialog;

    public TimePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        mContext = pickerOptions.context;

        FrameLayout rootView = new FrameLayout(mContext);
        mContentContainer = new FrameLayout(mContext);
        mContentContainer.setBackgroundColor(Color.WHITE);
        rootView.addView(mContentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // inflate with a root returns the root, as the caller's views are looked up in it
        View custom = LayoutInflater.from(mContext).inflate(pickerOptions.layoutRes, mContentContainer);
        pickerOptions.customListener.customLayout(custom);
        initWheels(findWheelContainer());

        if (pickerOptions.isDialog) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /** The LinearLayout with id {@code timepicker} in the caller's layout. */
    private LinearLayout findWheelContainer() {
        int id = mContext.getResources().getIdentifier(CONTAINER_ID, "id", mContext.getPackageName());
        return mContentContainer.findViewById(id);
    }

    private void initWheels(LinearLayout container) {
        Calendar start = Calendar.getInstance();
        if (mPickerOptions.date != null) {
            start.setTimeInMillis(mPickerOptions.date.getTimeInMillis());
        }
        int year = Math.max(mPickerOptions.startYear, Math.min(start.get(Calendar.YEAR), mPickerOptions.endYear));
        int[] mins = {mPickerOptions.startYear, 1, 1, 0, 0, 0};
        int[] maxs = {mPickerOptions.endYear, 12, daysIn(year, start.get(Calendar.MONTH) + 1), 23, 59, 59};
        int[] values = {year, start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH),
                start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), start.get(Calendar.SECOND)};

        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(mContext);
            container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mWheels[i] = wheel;
            wheel.setCyclic(false);
            wheel.setTextColorCenter(mPickerOptions.textColorCenter);
            wheel.setTextColorOut(mPickerOptions.textColorOut);
            wheel.setDividerColor(mPickerOptions.dividerColor);
            wheel.setTextSize(mPickerOptions.textSizeContent);
            wheel.setLabel(mPickerOptions.labels == null ? null : mPickerOptions.labels[i]);
            wheel.isCenterLabel(mPickerOptions.isCenterLabel);
            wheel.setAdapter(new NumberAdapter(mins[i], maxs[i], i == 0 ? "%d" : "%02d"));
            wheel.setCurrentItem(values[i] - mins[i]);
            boolean shown = mPickerOptions.type != null && i < mPickerOptions.type.length && mPickerOptions.type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        // The number of days follows the year and month on the wheels.
        mWheels[0].setOnItemSelectedListener(index -> updateDays());
        mWheels[1].setOnItemSelectedListener(index -> updateDays());
    }

    private void updateDays() {
        int days = daysIn(mPickerOptions.startYear + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem() + 1);
        int day = Math.min(mWheels[2].getCurrentItem(), days - 1);
        mWheels[2].setAdapter(new NumberAdapter(1, days, "%02d"));
        mWheels[2].setCurrentItem(day);
    }

    private static int daysIn(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The time on the wheels; hidden wheels keep the starting value. */
    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mPickerOptions.startYear + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(),
                mWheels[2].getCurrentItem() + 1, mWheels[3].getCurrentItem(), mWheels[4].getCurrentItem(),
                mWheels[5].getCurrentItem());
        return calendar.getTime();
    }

    /** Hands the time on the wheels to the OnTimeSelectListener (the view argument is null). */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), null);
        }
    }

    /** The picker's Dialog in dialog mode (isDialog(true)), else null. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The container holding the picker's views; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return mContentContainer;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /** Numbers min..max as text in the given format. */
    private static class NumberAdapter implements WheelAdapter<String> {
        private final int mMin;
        private final int mMax;
        private final String mFormat;

        NumberAdapter(int min, int max, String format) {
            mMin = min;
            mMax = max;
            mFormat = format;
        }

        @Override
        public int getItemsCount() {
            return mMax - mMin + 1;
        }

        @Override
        public String getItem(int index) {
            return String.format(Locale.US, mFormat, mMin + index);
        }

        @Override
        public int indexOf(String o) {
            try {
                int value = Integer.parseInt(o);
                return value < mMin || value > mMax ? -1 : value - mMin;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
