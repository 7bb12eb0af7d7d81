// Stands in for the Baidu OCR SDK's GeneralResult (the SDK is not served). Written from this
// project's callers only.
package com.baidu.ocr.sdk.model;

import java.util.List;

/**
 * Answer of general text recognition: the lines read, top to bottom.
 */
public class GeneralResult {

    private final List<WordSimple> wordList;

    public GeneralResult(List<WordSimple> wordList) {
        this.wordList = wordList;
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
