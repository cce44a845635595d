// Stand-in for Description (com.github.mikephil.charting.components, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.components;

/**
 * The chart's description. This stand-in holds no description text, so nothing is drawn for it.
 */
public class Description extends ComponentBase {
}
