// Stand-in for OCR (com.baidu.ocr.sdk, Baidu OCR SDK), a cloud service that can't be had here; it is not the library.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

/**
 * Entry point of the recognition service. The service is a cloud one that can't be reached
 * from here: every request answers its listener's onError, on the main thread.
 */
public class OCR {

    private static OCR sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /** Reads a licence plate from {@code params}' image; answers onError (no service). */
    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(() -> listener.onError(new OCRError("No recognition service is reachable")));
    }
}
