/*
 * Reads its settings from the intent extra that start puts there, builds the popup from them, and
 * runs one rewarded ad per unlock press. loadAd checks the network, shows progress, creates a unit
 * and loads it; the unit's listener then shows the ad, reports the error or finishes. The unit is
 * kept in adUnit so onDestroy can destroy it, and the result reaches the caller through setResult
 * before finish.
 */
package com.zenrolio.foundation.android.rewardedad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.util2.SystemUtils
import com.zenrolio.foundation.advertising.admob.rewarded.AdMobRewardedAdUnit
import com.zenrolio.foundation.advertising.provider.content.AdError
import com.zenrolio.foundation.advertising.provider.content.AdUnitListener
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.android.rewardedad.adsplayground.NativeAndBannerAdsActivity
import com.zenrolio.foundation.android.userinteraction.purchase.NoInternetDialog
import com.zenrolio.foundation.android.userinteraction.rewarded.R
import com.zenrolio.foundation.android.userinteraction.rewarded.databinding.ActivityRemoveAdsPopupBinding

/**
 * The remove-ads popup: "unlock" loads the rewarded ad and shows it; a reward ends the popup with
 * RESULT_OK. Without a network it says so in a dialog; when no ad fills it tells the user and
 * stays open. A long press on the image opens the ads playground, only with the debug menu
 * unlocked.
 */
class RemoveAdsPopUpActivity : AppCompatActivity() {

    private lateinit var config: RemoveAdsPopUpConfig
    private lateinit var binding: ActivityRemoveAdsPopupBinding
    private var adUnit: AdMobRewardedAdUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra must be present, so the activity has to be launched through start; otherwise
        // this line throws.
        config = intent.getParcelableExtra(EXTRA_CONFIG)!!
        // Theme and night mode are set before super.onCreate so the views inflated below use them.
        setTheme(config.theme)
        delegate.localNightMode = if (config.isDarkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        super.onCreate(savedInstanceState)
        binding = ActivityRemoveAdsPopupBinding.bind(layoutInflater.inflate(R.layout.activity_remove_ads_popup, null))
        setContentView(binding.root)
        with(binding) {
            imageView.setImageResource(config.image)
            firstTextView.setText(config.title)
            secondTextView.setText(config.description)
            firstRedistButton.setText(config.cancelText)
            firstRedistButton.setOnClickListener { finish() }
            secondRedistButton.setText(config.unlockText)
            // Stays disabled for the popup's whole lifetime when the config does not enable
            // unlocking; setLoading keeps this rule.
            secondRedistButton.isEnabled = config.isUnlockEnabled
            secondRedistButton.setOnClickListener { loadAd() }
            imageView.setOnLongClickListener { openPlayground() }
        }
    }

    private fun openPlayground(): Boolean {
        val playground = config.playground
        if (!DebugMenu.unlocked || playground == null) {
            // Returning false leaves the long press unconsumed, so the view's default handling
            // still runs.
            return false
        }
        NativeAndBannerAdsActivity.start(this, playground, config.playgroundStyle)
        return true
    }

    private fun loadAd() {
        // Checked before any unit is created, so a press while offline leaves adUnit unchanged.
        if (!SystemUtils.isNetworkAvailable()) {
            NoInternetDialog(this, config.noInternetDialogTheme).show()
            return
        }
        // Disables the button for the whole load, so a second press cannot start another unit in
        // parallel.
        setLoading(true)
        adUnit = AdMobRewardedAdUnit(this, config.adUnitId).apply {
            setAdUnitListener(object : AdUnitListener<AdMobRewardedAdUnit> {
                // Shows the ad as soon as it loads, with no further input from the user.
                override fun onLoad(sender: AdMobRewardedAdUnit) = sender.showAd()

                override fun onError(sender: AdMobRewardedAdUnit, error: AdError) {
                    // Restores the button so the user can try again; the popup stays open.
                    setLoading(false)
                    Toast.makeText(this@RemoveAdsPopUpActivity, R.string.rewarded_ads_no_ad, Toast.LENGTH_LONG).show()
                }

                override fun onDisplay(sender: AdMobRewardedAdUnit) {
                }

                // Finishing here returns RESULT_OK only if the reward arrived before dismissal;
                // otherwise the caller gets the default RESULT_CANCELED.
                override fun onDismiss(sender: AdMobRewardedAdUnit) = finish()

                override fun onUserEarnedReward(sender: AdMobRewardedAdUnit) = setResult(Activity.RESULT_OK)
            })
            // Inside apply the unit is the nearest implicit receiver, so a loadAd member of the
            // unit takes precedence over the activity's loadAd.
            loadAd()
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // Example: loading false with isUnlockEnabled false keeps the button disabled.
        binding.secondRedistButton.isEnabled = !loading && config.isUnlockEnabled
    }

    override fun onDestroy() {
        // Null when no load was ever started, and then nothing is destroyed.
        adUnit?.destroyAd()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_CONFIG = "EXTRA_CONFIG"

        /**
         * The result comes back under requestCode: RESULT_OK once the user earned the reward.
         */
        @JvmStatic
        fun start(activity: Activity, config: RemoveAdsPopUpConfig, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, RemoveAdsPopUpActivity::class.java)
                .putExtra(EXTRA_CONFIG, config), requestCode)
        }
    }
}
