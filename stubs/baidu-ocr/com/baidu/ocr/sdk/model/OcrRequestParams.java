// Stand-in for OcrRequestParams (com.baidu.ocr.sdk.model, Baidu OCR SDK), a cloud service that can't be had here; it is not the library.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * The input of a recognition request. The stand-in service reads no image, so none is kept.
 */
public class OcrRequestParams {

    public void setImageFile(File imageFile) {
    }
}
