package ocr

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.GeneralBasicParams
import com.baidu.ocr.sdk.model.GeneralResult
import java.io.File

/**
 * Recognises the text of a photo with the OCR SDK.
 */
object OcrRecognizer {

    /** Receives the recognised text. */
    interface ResultListener {
        fun onResult(resultData: String)
    }

    /**
     * Recognises the image at [filePath] and passes its lines, joined with line breaks, to
     * [listener] on the main thread. A failure is logged and passes nothing.
     */
    fun recognize(context: Context, filePath: String, listener: ResultListener) {
        val params = GeneralBasicParams()
        params.setImageFile(File(filePath))
        val main = Handler(Looper.getMainLooper())
        OCR.getInstance(context).recognizeGeneralBasic(params, object : OnResultListener<GeneralResult> {
            override fun onResult(result: GeneralResult) {
                val text = result.wordList.joinToString("\n") { it.words }
                main.post { listener.onResult(text) }
            }

            override fun onError(error: OCRError) {
                Log.e("OcrRecognizer", "recognition failed: " + error.message, error)
            }
        })
    }
}
