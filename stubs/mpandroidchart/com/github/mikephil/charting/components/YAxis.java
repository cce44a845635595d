// Stand-in for YAxis (com.github.mikephil.charting.components, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.components;

/**
 * A vertical value axis of a bar chart (left or right).
 */
public class YAxis extends AxisBase {
}
