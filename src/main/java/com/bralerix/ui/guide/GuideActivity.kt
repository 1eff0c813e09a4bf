/*
 * Runs an onboarding screen that may first show a splash ad and then the privacy dialog, and logs
 * a "splash_page" show event on creation. The views it sets up are a transformed background
 * screenshot, a pager linked to an indicator whose page changes swap the description text, and a
 * hand animation over the continue button. The pager and animation are paused and resumed with the
 * activity. Close and continue both open HomeActivity and finish, while back opens a redeem dialog
 * instead.
 */
package com.bralerix.ui.guide

import app.keyboard.install.InstallChecker
import app.ads.AdManager
import app.ads.SplashAds
import app.privacy.PrivacyDialog
import app.install.InstallStateKt.getInstallState
import app.kit.ui.animator.HandAnimator
import app.ui.base.BaseDialog
import app.ui.base.BaseBindingActivity
import app.ui.redeem.RedeemDialogFragment
import app.ui.binding.GuideActivityBinding
import app.event.EventReporter
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import imaging.glide.transform.preview.PreviewTransformation
import com.bumptech.glide.Glide
import com.ikeyboard.theme.metal_3d.laser.R
import com.bralerix.plugin.manager.PluginManager
import com.bralerix.ui.detail.ThemeUnlockHelper
import com.bralerix.ui.home.HomeActivity

class GuideActivity : BaseBindingActivity<GuideActivityBinding>(), View.OnClickListener {
    /**
     * Stays null until initViews runs, so the lifecycle calls below use safe calls to skip it
     * before then.
     */
    private var animator: HandAnimator? = null

    override fun bindClickListeners() {
        binding.closeIV.setOnClickListener(this)
        binding.continueTV.setOnClickListener(this)
    }

    override fun initViews() {
        loadPreviewScreenshot()
        setupPager()
        animator = HandAnimator(binding.continueTV, binding.handIV)
        adjustPhoneFrameLater()
    }

    override fun inflateBinding(): GuideActivityBinding {
        return GuideActivityBinding.inflate(layoutInflater)
    }

    /**
     * super is never called, so back does not leave this screen; it only shows the dialog tagged
     * "exit".
     */
    override fun onBackPressed() {
        val dialog: BaseDialog = RedeemDialogFragment()
        dialog.showDialog(supportFragmentManager, "exit")
    }

    private fun adjustPhoneFrameLater() {
        // Posting defers the check until after the root is laid out, so the pager's height is a
        // measured value.
        binding.root.post { clampPhoneFrameHeight(this@GuideActivity) }
    }

    // Once laid out, caps the pager height at the phone frame height.
    private fun clampPhoneFrameHeight(activity: GuideActivity) {
        // The posted runnable can run after the activity has begun finishing, in which case the
        // views are left alone.
        if (activity.isFinishing) {
            return
        }
        val binding: GuideActivityBinding = activity.binding
        val phoneFrame = binding.pager
        val measuredHeight = phoneFrame.height
        val maxHeight = phoneFrame.resources.getDimensionPixelSize(R.dimen.phone_frame_height)
        // Example: with a measured height of 900 px and a dimension of 700 px, the weight becomes
        // 0 and the height is fixed at 700, so LinearLayout no longer sizes the pager by weight.
        if (measuredHeight > maxHeight) {
            val layoutParams = phoneFrame.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 0f
            layoutParams.height = maxHeight
            phoneFrame.layoutParams = layoutParams
        }
    }

    private fun loadPreviewScreenshot() {
        Glide.with(this)
            .load(R.drawable.keyboard_preview_screenshot)
            .asBitmap()
            .transform(PreviewTransformation(applicationContext))
            .into(binding.bgIV)
    }

    private fun setupPager() {
        val guidePagerAdapter = GuidePagerAdapter()
        binding.pager.setAdapter(guidePagerAdapter)

        binding.indicator.setViewPager(binding.pager)

        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (isFinishing) {
                    return
                }
                // Page 0 and any position above 4 fall back to the wallpaper title; for example,
                // position 2 shows the WA guide title.
                val textRes = when (position) {
                    1 -> R.string.keyboard_main_guide_title
                    2 -> R.string.keyboard_wa_guide_title
                    3 -> R.string.keyboard_tg_guide_title
                    4 -> R.string.more_guide_title
                    else -> R.string.wallpaper_guide_title
                }
                binding.descTV.setText(textRes)
            }
        })
    }

    override fun onDestroy() {
        // Clears the callback registered in onCreate, which refers to this activity, so it is not
        // left on SplashAds after destroy.
        SplashAds.getInstance().setListener(null)
        super.onDestroy()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.closeIV -> openHome()
            R.id.continueTV -> {
                openHome()
                // Only continue logs a click event. It is sent after finish() was called, which
                // does not stop the rest of this method.
                EventReporter.logEventWithParams(
                    this,
                    "splash_page",
                    "continue_click",
                    getInstallState(applicationContext)
                )
            }
        }
    }

    private fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PluginManager.init()
        // A loaded ad is shown, and another splash preloaded, only when InstallChecker reports a
        // new install; otherwise isAdShown is false.
        val isAdShown = if (InstallChecker.getInstance().isNewInstall(applicationContext)) {
            SplashAds.getInstance().showLoadedAd().also { _ ->
                SplashAds.getInstance().preloadSplash()
            }
        } else false

        if (isAdShown) {
            // While an ad is up, the privacy dialog waits for the ad to close; the listener
            // removes itself first so it acts once.
            SplashAds.getInstance().setListener(object : AdManager.EmptyAdCallback() {
                override fun onAdClosed() {
                    SplashAds.getInstance().setListener(null)
                    PrivacyDialog.show(this@GuideActivity)
                }
            })
        } else {
            PrivacyDialog.show(this)
        }
        EventReporter.logEventWithParams(this, "splash_page", "show", getInstallState(applicationContext))
    }

    override fun onPause() {
        super.onPause()
        binding.pager.pause()
        animator?.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.pager.resume()
        animator?.start()
        // Runs on every resume, including a return from another screen.
        ThemeUnlockHelper.refreshUnlockState(applicationContext)
    }
}
