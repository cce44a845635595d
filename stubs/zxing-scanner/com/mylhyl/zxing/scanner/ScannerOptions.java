// Stand-in for ScannerOptions (com.mylhyl.zxing.scanner, zxing-scanner 2.x), which no registry here serves; it is not the library.
package com.mylhyl.zxing.scanner;

/**
 * How a {@link ScannerView} looks; made with {@link Builder}.
 */
public class ScannerOptions {

    private float mFrameStrokeWidth = 2f;
    private String mTipText;
    private int mTipTextSize = 14;
    private int mTipTextColor = 0xFFFFFFFF;

    private ScannerOptions() {
    }

    /** Width of the scan frame's border, in dp. */
    public float getFrameStrokeWidth() {
        return mFrameStrokeWidth;
    }

    public String getTipText() {
        return mTipText;
    }

    /** Tip text size in sp. */
    public int getTipTextSize() {
        return mTipTextSize;
    }

    public int getTipTextColor() {
        return mTipTextColor;
    }

    public static class Builder {

        private final ScannerOptions mOptions = new ScannerOptions();

        /** Width of the scan frame's border, in dp. */
        public Builder setFrameStrokeWidth(float width) {
            mOptions.mFrameStrokeWidth = width;
            return this;
        }

        /** Which codes to decode: not kept, as nothing is decoded here. */
        public Builder setScanMode(String scanMode) {
            return this;
        }

        /** Text shown below the scan frame. */
        public Builder setTipText(String tipText) {
            mOptions.mTipText = tipText;
            return this;
        }

        /** Tip text size in sp. */
        public Builder setTipTextSize(int size) {
            mOptions.mTipTextSize = size;
            return this;
        }

        public Builder setTipTextColor(int color) {
            mOptions.mTipTextColor = color;
            return this;
        }

        /** Sound of a decoded code: not kept, as nothing is decoded here. */
        public Builder setMediaResId(int resId) {
            return this;
        }

        public ScannerOptions build() {
            return mOptions;
        }
    }
}
