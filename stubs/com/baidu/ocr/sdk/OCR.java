// Stands in for the Baidu OCR SDK's OCR entry point (the SDK and its service are not served).
// Written from this project's callers only: the token is issued locally, and general text
// recognition hands the image file to Debian's tesseract (chi_sim+eng).
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One instance per process. Call initAccessToken before recognising.
 */
public class OCR {

    /** Program that reads the image. */
    static final String ENGINE = "tesseract";
    /** Languages tesseract reads. */
    static final String LANGUAGES = "chi_sim+eng";
    /** Spaces tesseract puts between two CJK characters (or full-width signs). */
    private static final String CJK_GAP =
            "(?<=[\\u3000-\\u303f\\u4e00-\\u9fff\\uff00-\\uffef])[ \\t]+(?=[\\u3000-\\u303f\\u4e00-\\u9fff\\uff00-\\uffef])";

    private static OCR instance;

    private volatile AccessToken token;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Issues the access token and answers it on the caller's thread. */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        token = new AccessToken(UUID.randomUUID().toString().replace("-", ""));
        listener.onResult(token);
    }

    /**
     * Reads the text of params' image on a worker thread and answers its lines; a missing or
     * unreadable image answers OCRError.
     */
    public void recognizeGeneralBasic(final GeneralBasicParams params,
                                      final OnResultListener<GeneralResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    listener.onError(new OCRError(OCRError.ACCESS_TOKEN_MISSING, "access token not initialised"));
                    return;
                }
                File image = params.getImageFile();
                if (image == null || !image.isFile() || !image.canRead()) {
                    listener.onError(new OCRError(OCRError.IMAGE_UNREADABLE, "image file missing: " + image));
                    return;
                }
                GeneralResult result;
                try {
                    result = read(image);
                } catch (IOException | InterruptedException e) {
                    listener.onError(new OCRError(OCRError.ENGINE_FAILED, ENGINE + " could not run: " + e.getMessage()));
                    return;
                }
                if (result == null) {
                    listener.onError(new OCRError(OCRError.IMAGE_UNREADABLE, "image cannot be read: " + image));
                    return;
                }
                listener.onResult(result);
            }
        }, "ocr-general-basic").start();
    }

    /** Runs tesseract on image; answers its non-empty lines, or null when it cannot read it. */
    private static GeneralResult read(File image) throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder(
                ENGINE, image.getAbsolutePath(), "stdout", "-l", LANGUAGES);
        builder.redirectError(ProcessBuilder.Redirect.to(new File("/dev/null")));
        Process process = builder.start();
        process.getOutputStream().close();
        List<WordSimple> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String words = line.trim().replaceAll(CJK_GAP, "");
                if (!words.isEmpty()) {
                    lines.add(new WordSimple(words));
                }
            }
        }
        if (process.waitFor() != 0) {
            return null;
        }
        return new GeneralResult(lines);
    }
}
