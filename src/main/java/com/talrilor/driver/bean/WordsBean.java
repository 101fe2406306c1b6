package com.talrilor.driver.bean;

/**
 * One recognised value of an OCR result: {"words": "..."}.
 */
public class WordsBean {
    private String words;

    public String getWords() {
        return words;
    }
}
