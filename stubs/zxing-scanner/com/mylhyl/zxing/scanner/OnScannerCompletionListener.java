// Stand-in for OnScannerCompletionListener (com.mylhyl.zxing.scanner, zxing-scanner 2.x), which no registry here serves; it is not the library.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * Told when a {@link ScannerView} has decoded a code.
 */
public interface OnScannerCompletionListener {
    /**
     * @param rawResult    the decoded code
     * @param parsedResult its content, parsed (URL, text, product ...)
     * @param barcode      picture of the code
     */
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
