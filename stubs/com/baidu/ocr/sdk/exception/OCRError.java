// Stands in for the Baidu OCR SDK's OCRError (the SDK is not served). Written from this
// project's callers only.
package com.baidu.ocr.sdk.exception;

/**
 * Why an OCR call failed.
 */
public class OCRError extends RuntimeException {

    /** Recognition was asked for before initAccessToken. */
    public static final int ACCESS_TOKEN_MISSING = 110;
    /** The image file is missing or cannot be read as an image. */
    public static final int IMAGE_UNREADABLE = 216201;
    /** The recognition program could not be run. */
    public static final int ENGINE_FAILED = 282000;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
