// Stand-in for OcrRequestParams (com.baidu.ocr.sdk.model, Baidu OCR SDK), a cloud service that can't be had here; it is not the library.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * The input of a recognition request: the image file (held; the stand-in service reads none).
 */
public class OcrRequestParams {

    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }
}
