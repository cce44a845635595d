// Stand-in for DataSet (com.github.mikephil.charting.data, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries with their colours (set with setColors before the chart draws). Entry i
 * gets colour i, going round the list when there are more entries than colours.
 *
 * @param <T> entry type
 */
public abstract class DataSet<T extends Entry> {

    private final List<T> mEntries;
    private List<Integer> mColors;
    private boolean mDrawValues = true;

    /** @param label the set's name; not drawn (the app passes "" and draws no legend of sets) */
    public DataSet(List<T> entries, String label) {
        mEntries = entries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int color : colors) {
            mColors.add(color);
        }
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    /** Whether each entry's value is written next to it. */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
