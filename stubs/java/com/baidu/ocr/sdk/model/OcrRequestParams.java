// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a cloud service that can't be had here: the
// recognised words of an image x.jpg are read from the JSON file beside it, x.jpg.json, written in
// the cloud's own result format; without that file the image counts as not recognised.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    /**
     * Options of the cloud's recognition; the words file needs none.
     */
    public void putParam(String key, boolean value) {
    }
}
