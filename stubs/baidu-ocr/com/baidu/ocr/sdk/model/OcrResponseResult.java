// Stand-in for OcrResponseResult (com.baidu.ocr.sdk.model, Baidu OCR SDK), a cloud service that can't be had here; it is not the library.
package com.baidu.ocr.sdk.model;

/**
 * The answer of a recognition request: the service's JSON text. The stand-in service never
 * answers, so none is made here.
 */
public class OcrResponseResult {

    public String getJsonRes() {
        return null;
    }
}
