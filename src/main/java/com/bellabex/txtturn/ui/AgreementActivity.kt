/*
 * Shows one of three agreement texts in a WebView, and the INTENT_TAG extra picks both the toolbar
 * title and the remote page. Any tag other than INTENT_DEAL or INTENT_PAY falls through to the
 * privacy policy. readIntentData sets url, and initViews builds the toolbar and the WebView that
 * loads url, so readIntentData has to run before initViews.
 */
package com.bellabex.txtturn.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.databinding.ActivityAgreementBinding

/**
 * Kotlin 版
 * 用户协议、支付协议、隐私政策
 */
class AgreementActivity : BaseActivityKt<ActivityAgreementBinding>() {

    private var intentTag = ""
    private var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun readIntentData() {
        // A missing extra gives null, and toString turns it into the text "null", which matches no
        // case and selects the privacy policy.
        intentTag = intent.getStringExtra("INTENT_TAG").toString()
        url = when (intentTag) {
            "INTENT_DEAL" -> "https://yonghuxieyi2021.oss-cn-beijing.aliyuncs.com/luyinnyh.txt"
            "INTENT_PAY" -> "https://ggff2022.oss-cn-beijing.aliyuncs.com/zhifu.txt"
            else -> "https://yinsi2020.oss-cn-beijing.aliyuncs.com/yuyinbao.txt"
        }
    }

    @SuppressLint("JavascriptInterface")
    override fun initViews() {
        // Reads the same extra with the same null handling as readIntentData, so the title and the
        // loaded page point to the same agreement.
        intentTag = intent.getStringExtra("INTENT_TAG").toString()
        setupToolbar(
            binding.toolbar,
            when (intentTag) {
                "INTENT_DEAL" -> "用户协议"
                "INTENT_PAY" -> "支付协议"
                else -> "隐私政策"
            }
        )
        setupWebView()
    }

    /**
     * 初始化 WebView 控件，并加载远程网页
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.viewWeb.let {
            it.settings.let { webSettings ->
                it.addJavascriptInterface(this, "android")
                webSettings.javaScriptEnabled = true
                // The text is fetched from the network on each load and never read from the cache.
                webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                webSettings.setSupportZoom(true)
                webSettings.builtInZoomControls = true
                // Pinch zoom stays on while the on-screen zoom buttons are hidden.
                webSettings.displayZoomControls = false
            }
            it.webViewClient = AgreementWebClient()
            it.loadUrl(url)
        }
    }

    override fun initListeners() {

    }

    /**
     * 约定协定WebView客户端
     */
    class AgreementWebClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {

            // 所拦截url,下面拦截此url
            val filterUrl = "http://www.google.com/"
            // Returning true stops the WebView from loading the one filtered address, and every
            // other address gets the default handling.
            return if (url == filterUrl) {
                true
            } else super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            //在开始加载网页时会回调
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            //加载完成时回调
        }
    }

}
