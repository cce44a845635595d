// Stand-in for SeekParams (com.warkiz.widget, IndicatorSeekBar), which no registry here serves; not the library.
package com.warkiz.widget;

/**
 * One progress change of an {@link IndicatorSeekBar}, as given to
 * {@link OnSeekChangeListener#onSeeking(SeekParams)}.
 */
public class SeekParams {
    /** The bar that changed. */
    public final IndicatorSeekBar seekBar;
    /** The new progress, between the bar's min and max. */
    public final int progress;
    /** True when the user moved the bar, false when the code set the progress. */
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
