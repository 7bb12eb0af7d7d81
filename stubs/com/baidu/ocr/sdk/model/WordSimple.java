// Stands in for the Baidu OCR SDK's WordSimple (the SDK is not served). Written from this
// project's callers only.
package com.baidu.ocr.sdk.model;

/**
 * One recognised line of text.
 */
public class WordSimple {

    private final String words;

    public WordSimple(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
