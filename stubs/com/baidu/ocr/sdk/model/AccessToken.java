// Stands in for the Baidu OCR SDK's AccessToken (the SDK is not served). Written from this
// project's callers only.
package com.baidu.ocr.sdk.model;

/**
 * The token initAccessToken answers.
 */
public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
