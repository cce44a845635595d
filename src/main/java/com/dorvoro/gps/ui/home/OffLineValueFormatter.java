package com.dorvoro.gps.ui.home;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Names the bars of the home bar charts on the x axis: the bars sit at x = 0..n-1 and bar i is
 * labelled with labels.get(i). An x outside the list gets no label.
 */
public class OffLineValueFormatter extends ValueFormatter {
    private final List<String> mLabels;

    public OffLineValueFormatter(List<String> labels) {
        mLabels = labels;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        int index = Math.round(value);
        if (index < 0 || index >= mLabels.size()) {
            return "";
        }
        return mLabels.get(index);
    }
}
