// Stand-in for Highlight (com.github.mikephil.charting.highlight, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.highlight;

/**
 * A selected entry. The stand-in charts have no selection: callers only clear it
 * (highlightValues(null)).
 */
public final class Highlight {

    private Highlight() {
    }
}
