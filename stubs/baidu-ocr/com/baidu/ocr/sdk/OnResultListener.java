// Stand-in for OnResultListener (com.baidu.ocr.sdk, Baidu OCR SDK), a cloud service that can't be had here; it is not the library.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Receives the answer of a recognition request, on the main thread.
 *
 * @param <T> result type
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
