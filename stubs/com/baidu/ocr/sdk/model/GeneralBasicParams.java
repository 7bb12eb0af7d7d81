// Stands in for the Baidu OCR SDK's GeneralBasicParams (the SDK is not served). Written from this
// project's callers only.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Parameters of general text recognition: the image to read.
 */
public class GeneralBasicParams {

    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
