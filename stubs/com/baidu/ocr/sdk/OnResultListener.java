// Stands in for the Baidu OCR SDK's OnResultListener (the SDK is not served). Written from this
// project's callers only.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Answer of an OCR call: exactly one of the two methods is called, on a worker thread or on the
 * caller's thread.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
