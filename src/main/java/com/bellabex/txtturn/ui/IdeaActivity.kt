package com.bellabex.txtturn.ui

import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.databinding.ActivityIdeaBinding
import com.bellabex.txtturn.ui.view.HintDialog

/**
 * Feedback: a text box and an optional contact. The app names no server for feedback, so
 * submitting sends nothing: it thanks the user and clears the boxes.
 */
class IdeaActivity : BaseActivityKt<ActivityIdeaBinding>() {

    private val hintDialog by lazy {
        HintDialog(this)
    }

    override fun initViews() {
        setupToolbar(binding.toolbar, "意见反馈")
    }

    override fun initListeners() {
        binding.viewSubmit.setOnClickListener {
            if (binding.viewFeed.text.toString().trim().isEmpty()) {
                hintDialog.showMessage("请输入您的意见或建议")
                return@setOnClickListener
            }
            binding.viewFeed.setText("")
            binding.viewPhone.setText("")
            hintDialog.showMessage("感谢您的反馈！")
        }
    }
}
