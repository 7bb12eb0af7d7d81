package com.bellabex.txtturn.ui

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.databinding.ActivityImportTextBinding
import com.bellabex.txtturn.tools.LiveDataBus
import com.bellabex.txtturn.ui.view.HintDialog

/**
 * Import text: the text is typed or pasted into the box, or read from a .txt file, and on
 * confirm it is posted sticky on INTENT_TEXT (SpeechSynthesisActivity and TextPhotoActivity show
 * it) and the screen closes.
 */
class ImportTextActivity : BaseActivityKt<ActivityImportTextBinding>() {

    private val hintDialog by lazy {
        HintDialog(this)
    }

    /** Picks a text document; the chosen file replaces the text in the box. */
    private val pickTextFile = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) readTextFile(uri)
    }

    override fun initViews() {
        setupToolbar(binding.toolbar, "导入文本")
    }

    override fun initListeners() {
        binding.viewLocal.setOnClickListener {
            pickTextFile.launch(arrayOf("text/plain"))
        }
        binding.viewConfirm.setOnClickListener {
            val text = binding.inputText.text.toString()
            if (text.trim().isEmpty()) {
                hintDialog.showMessage("请输入文字")
                return@setOnClickListener
            }
            LiveDataBus.with("INTENT_TEXT").postSticky(text)
            finish()
        }
    }

    /** Reads [uri] as UTF-8 text into the box; a file that cannot be read shows a hint. */
    private fun readTextFile(uri: Uri) {
        try {
            val text = contentResolver.openInputStream(uri)?.use { input ->
                input.bufferedReader(Charsets.UTF_8).readText()
            }
            if (text == null) {
                hintDialog.showMessage("文件读取失败")
                return
            }
            binding.inputText.setText(text)
            binding.inputText.setSelection(binding.inputText.length())
        } catch (e: Exception) {
            hintDialog.showMessage("文件读取失败")
        }
    }
}
