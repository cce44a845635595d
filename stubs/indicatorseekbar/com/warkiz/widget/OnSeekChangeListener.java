// Stand-in for OnSeekChangeListener (com.warkiz.widget, IndicatorSeekBar), which no registry here serves; not the library.
package com.warkiz.widget;

/**
 * Listener of an {@link IndicatorSeekBar}: every progress change, and the start and end of a drag.
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
