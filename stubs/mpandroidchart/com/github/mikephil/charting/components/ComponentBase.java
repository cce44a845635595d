// Stand-in for ComponentBase (com.github.mikephil.charting.components, MPAndroidChart 3.1), which no registry here serves; it is not the library.
package com.github.mikephil.charting.components;

/**
 * What the chart parts (legend, axes, description) share: whether they are drawn and their
 * text size.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    /** Text size in dp. */
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
