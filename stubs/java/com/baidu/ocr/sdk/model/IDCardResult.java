// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a cloud service that can't be had here: the
// recognised words of an image x.jpg are read from the JSON file beside it, x.jpg.json, written in
// the cloud's own result format; without that file the image counts as not recognised.
package com.baidu.ocr.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The front of an ID card, read from {"words_result": {"姓名": {"words": ...}, ...}}. A field the
 * file leaves out reads as empty words.
 */
public class IDCardResult {
    @SerializedName("words_result")
    private Fields wordsResult;

    static class Fields {
        @SerializedName("公民身份号码")
        Word idNumber;
        @SerializedName("姓名")
        Word name;
        @SerializedName("性别")
        Word gender;
        @SerializedName("住址")
        Word address;
        @SerializedName("出生")
        Word birthday;
        @SerializedName("民族")
        Word ethnic;
    }

    private Fields fields() {
        return wordsResult == null ? new Fields() : wordsResult;
    }

    private static Word orEmpty(Word word) {
        return word == null ? new Word() : word;
    }

    public Word getIdNumber() {
        return orEmpty(fields().idNumber);
    }

    public Word getName() {
        return orEmpty(fields().name);
    }

    public Word getGender() {
        return orEmpty(fields().gender);
    }

    public Word getAddress() {
        return orEmpty(fields().address);
    }

    public Word getBirthday() {
        return orEmpty(fields().birthday);
    }

    public Word getEthnic() {
        return orEmpty(fields().ethnic);
    }

    @Override
    public String toString() {
        return "IDCardResult{name=" + getName() + ", idNumber=" + getIdNumber() + "}";
    }
}
