// Stand-in for ScannerOptions (com.mylhyl.zxing.scanner, zxing-scanner 2.x), which no registry here serves; it is not the library.
package com.mylhyl.zxing.scanner;

/**
 * How a {@link ScannerView} looks and what it decodes; made with {@link Builder}.
 */
public class ScannerOptions {

    private float mFrameStrokeWidth = 2f;
    private String mScanMode;
    private String mTipText;
    private int mTipTextSize = 14;
    private int mTipTextColor = 0xFFFFFFFF;
    private int mMediaResId;

    private ScannerOptions() {
    }

    /** Width of the scan frame's border, in dp. */
    public float getFrameStrokeWidth() {
        return mFrameStrokeWidth;
    }

    /** "ONE_D_MODE" for one-dimensional barcodes only; null for every format. */
    public String getScanMode() {
        return mScanMode;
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

    /** Raw resource played when a code is decoded; 0 plays nothing. */
    public int getMediaResId() {
        return mMediaResId;
    }

    public static class Builder {

        private final ScannerOptions mOptions = new ScannerOptions();

        /** Width of the scan frame's border, in dp. */
        public Builder setFrameStrokeWidth(float width) {
            mOptions.mFrameStrokeWidth = width;
            return this;
        }

        /** "ONE_D_MODE" decodes one-dimensional barcodes only. */
        public Builder setScanMode(String scanMode) {
            mOptions.mScanMode = scanMode;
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

        /** Raw resource played when a code is decoded. */
        public Builder setMediaResId(int resId) {
            mOptions.mMediaResId = resId;
            return this;
        }

        public ScannerOptions build() {
            return mOptions;
        }
    }
}
