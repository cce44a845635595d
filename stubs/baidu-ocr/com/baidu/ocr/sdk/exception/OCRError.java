// Stand-in for OCRError (com.baidu.ocr.sdk.exception, Baidu OCR SDK), a cloud service that can't be had here; it is not the library.
package com.baidu.ocr.sdk.exception;

/**
 * Why a recognition request failed.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
