// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a cloud service that can't be had here: the
// recognised words of an image x.jpg are read from the JSON file beside it, x.jpg.json, written in
// the cloud's own result format; without that file the image counts as not recognised.
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OcrRequestParams {
    private File imageFile;
    private final Map<String, Object> params = new HashMap<>();

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void putParam(String key, boolean value) {
        params.put(key, value);
    }
}
