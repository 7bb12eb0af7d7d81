package com.bellabex.txtturn.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bellabex.txtturn.R
import com.bellabex.txtturn.ui.AgreementActivity

/**
 * Privacy dialog of the first launch. The two agreement names in the text open them in
 * [AgreementActivity]; the user must press agree or decline to leave it.
 */
class SecrecyDialog(private val activity: Activity, private val listener: Listener) :
    Dialog(activity, R.style.DialogTheme) {

    /**
     * The user's answer; the dialog is closed before either call.
     */
    interface Listener {
        fun onAgree()
        fun onDecline()
    }

    init {
        setContentView(R.layout.dialog_secrecy)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val content = findViewById<TextView>(R.id.tvContent)!!
        content.text = agreementText(activity, CONTENT)
        // Without LinkMovementMethod the links are drawn but never receive taps.
        content.movementMethod = LinkMovementMethod.getInstance()
        findViewById<View>(R.id.agreen)!!.setOnClickListener {
            dismiss()
            listener.onAgree()
        }
        findViewById<View>(R.id.unagreen)!!.setOnClickListener {
            dismiss()
            listener.onDecline()
        }
    }

    companion object {
        private const val CONTENT = "感谢您使用本应用！我们非常重视您的个人信息和隐私保护。" +
            "在您使用本应用前，请仔细阅读《用户协议》和《隐私政策》，了解我们如何收集、使用和保护您的信息。" +
            "点击“同意”即表示您已阅读并同意上述协议；点击“不同意”将退出应用。"

        /**
         * Makes 《用户协议》 in [text] open the user agreement (INTENT_DEAL) and 《隐私政策》 the
         * privacy policy (INTENT_POLICY). selectXieYiDialog uses the same links.
         */
        fun agreementText(activity: Activity, text: String): SpannableString {
            val spannable = SpannableString(text)
            linkAgreement(activity, spannable, "《用户协议》", "INTENT_DEAL")
            linkAgreement(activity, spannable, "《隐私政策》", "INTENT_POLICY")
            return spannable
        }

        private fun linkAgreement(activity: Activity, spannable: SpannableString, name: String, tag: String) {
            val start = spannable.indexOf(name)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(activity, AgreementActivity::class.java)
                    intent.putExtras(bundleOf("INTENT_TAG" to tag))
                    activity.startActivity(intent)
                }
            }, start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
