// Stands in for the Baidu OCR SDK's camera screen (com.baidu.ocr.ui.camera.CameraActivity; the SDK
// is not served). Written from this project's callers only. Under Robolectric the camera is the
// host's part: the host writes the photo to KEY_OUTPUT_FILE_PATH and delivers RESULT_OK itself.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain camera stand-in: there is no camera to open, so it finishes at once with
 * RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    /** Extra: path the photo is written to. */
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    /** Extra: what the photo is taken for. */
    public static final String KEY_CONTENT_TYPE = "contentType";
    /** Content type: a photo of general text. */
    public static final String CONTENT_TYPE_GENERAL = "general";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
