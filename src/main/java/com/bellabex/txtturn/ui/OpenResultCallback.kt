package com.bellabex.txtturn.ui

import android.content.Intent
import androidx.core.os.bundleOf
import app.audio.AudioTaskRunner
import app.common.MediaScanner
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.ui.view.HintDialog

/**
 * Task callback of the cut, mix and merge screens: shows the progress; on finish the loading
 * dialog stays until [outputPath] is scanned, then the player opens it and [activity] closes.
 */
class OpenResultCallback(
    private val activity: BaseActivityKt<*>,
    private val outputPath: String,
    private val hintDialog: HintDialog
) : AudioTaskRunner.TaskCallback {

    override fun onProgress(progress: Int) {
        activity.showLoading("正在操作中...${progress}%")
    }

    override fun onFinish() {
        MediaScanner(activity, outputPath, object : MediaScanner.ScanCallback {
            override fun onComplete() {
                activity.hideLoading()
                val intent = Intent(activity, AudioPlayActivity::class.java)
                intent.putExtras(bundleOf("INTENT_TAG" to outputPath))
                activity.startActivity(intent)
                activity.finish()
            }
        })
    }

    override fun onError(message: String?) {
        activity.hideLoading()
        hintDialog.showMessage("操作失败,请稍后重试！")
    }

    override fun onCancel() {
        activity.hideLoading()
    }
}
