// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a cloud service that can't be had here: the
// recognised words of an image x.jpg are read from the JSON file beside it, x.jpg.json, written in
// the cloud's own result format; without that file the image counts as not recognised.
package com.baidu.ocr.sdk.model;

public class Word {
    private String words;

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
