/*
 * Runs the splash screen. It fetches two server settings and stores them in KvStore. At the same
 * time it picks one of three ways to leave: a consent dialog on first launch, a splash ad when
 * UsageLimiter allows one, or a plain timed wait. Every path that continues ends in
 * startMainDelayed, which opens MainActivity and finishes this screen. The fetched values are only
 * written to KvStore and are never waited on, so MainActivity can start before they arrive.
 */
package com.bellabex.txtturn.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import ad.SplashAd
import com.bellabex.txtturn.MainActivity
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.AppInfo
import com.bellabex.txtturn.bean.TimesBean
import com.bellabex.txtturn.databinding.ActivitySplashBinding
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.ApiObserver
import com.bellabex.txtturn.net.ApiResponse
import com.bellabex.txtturn.ui.view.SecrecyDialog
import app.storage.UsageLimiter
import app.common.AdInitializer
import app.common.KvStore
import app.common.StatusBarHelper

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivityKt<ActivitySplashBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setStatusBarStyle(this, false, true)
    }

    override fun initListeners() { /* no-op */ }

    override fun initViews() {
        getDiscuss()
    }

    override fun initData() {
        // The flag reads as true when the key is missing, so a fresh install shows the dialog. The
        // flag is cleared only on agree, so a user who declines is asked again on the next launch.
        if (KvStore.getBoolean("TAG_FIRST_LAUNCH", true)) {
            SecrecyDialog(this, object : SecrecyDialog.Listener {
                override fun onAgree() {
                    // Ads are set up here only after the user agrees, and only then is the
                    // first-launch flag written.
                    AdInitializer.init(this@SplashActivity)
                    KvStore.put("TAG_FIRST_LAUNCH", false)
                    startMainDelayed(1000)
                }

                override fun onDecline() {
                    finish()
                }
            }).show()
        } else if (UsageLimiter.shouldShowAd()) {
            SplashAd.show(this, this, binding.splashContainer, object : SplashAd.Listener {
                // Source and reason are ignored, so any way the ad ends leads to the main screen
                // after 100 ms.
                override fun onAdFinished(source: String?, reason: Int?) {
                    startMainDelayed(100)
                }
            })
        } else {
            startMainDelayed(1500)
        }
    }

    private fun getDiscuss() {
        // The two requests run independently, and neither blocks navigation. Success stores
        // whatever the response carries, including null when the body or data is missing.
        ApiManager.getDiscuss().observe(
            this,
            object : ApiObserver<AppInfo?>() {
                override fun onSuccess(data: ApiResponse<AppInfo?>?) {
                    val showAdvert = data?.data?.aBooleanAd
                    KvStore.put("showAdvert", showAdvert)
                    val showDiscuss: Boolean? = data?.data?.aBoolean
                    KvStore.put("showDiscuss", showDiscuss)
                }

                override fun onFailure(code: Int, message: String?) {
                    // When the request fails, both feature flags fall back to false.
                    KvStore.put("showAdvert", false)
                    KvStore.put("showDiscuss", false)
                }
            }
        )
        ApiManager.getTimes().observe(
            this,
            object : ApiObserver<TimesBean?>() {
                override fun onSuccess(data: ApiResponse<TimesBean?>?) {
                    KvStore.put("MAX_TIMES", (data?.data as TimesBean?)!!.times)
                }

                override fun onFailure(code: Int, message: String?) {
                    // When the times request fails, MAX_TIMES falls back to 2.
                    KvStore.put("MAX_TIMES", 2)
                }
            }
        )
    }

    private fun startMainDelayed(delayMillis: Long) {
        // The delay is posted on the root view, so startMain runs on the main thread once the
        // delay has passed.
        binding.root.postDelayed({ startMain(this) }, delayMillis)
    }

    companion object {
        private fun startMain(activity: SplashActivity) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtras(bundleOf())
            activity.startActivity(intent)
            // Finishing the splash keeps Back from returning to it once MainActivity is open.
            activity.finish()
        }
    }
}
