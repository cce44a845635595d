// Stand-in for SeekParams (com.warkiz.widget, IndicatorSeekBar), which no registry here serves; not the library.
package com.warkiz.widget;

/**
 * One progress change of an {@link IndicatorSeekBar}, as given to
 * {@link OnSeekChangeListener#onSeeking(SeekParams)}. The app's listener reads nothing from it
 * (it reads the bar's getProgress()), so it holds nothing.
 */
public class SeekParams {

    SeekParams() {
    }
}
