/*
 * Connects the Flutter method channel "com.zenrolio/ads" to the hosting activity, which acts as an
 * AdsPluginDelegate. Engine attach and detach create and clear the channel. Activity attach,
 * detach and reattach set and clear the delegate. Most incoming calls are forwarded to the
 * delegate and answered with null. notifyUserEarnedReward sends an event the other way, from
 * native code to Dart.
 */
package com.zenrolio.period.plugins

import app.ads2.LoggingInterstitialAdShowListener
import app.ads5.InterstitialAds
import com.zenrolio.foundation.android.userconsent.Consent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object AdsPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    interface AdsPluginDelegate {
        fun stopAds()
        fun startAds()
        fun requestPrivacyDialog(useDefaultTheme: Boolean)
        fun isInterstitialAvailable(): Boolean
        fun showPrivacyDialog()
        fun showRewardedAd()
    }

    private var channel: MethodChannel? = null
    /**
     * Null between activity detach and reattach. Each forwarding branch uses ?. so calls arriving
     * in that window do nothing but still reply success.
     */
    private var delegate: AdsPluginDelegate? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "com.zenrolio/ads")
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "stopAds" -> {
                delegate?.stopAds()
                result.success(null)
            }

            "showRewardedAds" -> {
                delegate?.showRewardedAd()
                result.success(null)
            }

            "showInterstitial" -> {
                // Comparing with true turns a missing delegate into false, so no interstitial is
                // shown while no activity is attached.
                val isInterstitialAvailable = delegate?.isInterstitialAvailable() == true
                if (isInterstitialAvailable) {
                    // Read only when an ad will be shown. The Dart side must send a "context"
                    // string, because !! throws a NullPointerException before any reply is sent.
                    val context = call.argument<String>("context")!!
                    InterstitialAds.obtain().showAd(
                        InterstitialAds.primaryConfig(),
                        LoggingInterstitialAdShowListener(context, false)
                    )
                }
                result.success(null)
            }

            "requestPrivacyDialog" -> {
                val useDefaultTheme = call.argument<Boolean>("useDefaultTheme")!!
                delegate?.requestPrivacyDialog(useDefaultTheme)
                result.success(null)
            }

            "showPrivacyDialog" -> {
                delegate?.showPrivacyDialog()
                result.success(null)
            }

            "startAds" -> {
                delegate?.startAds()
                result.success(null)
            }

            "shouldShowPrivacyMenuItem" -> {
                // This branch does not use the delegate. It replies with the boolean returned by
                // the Consent singleton's hasExplicitStatus.
                result.success(Consent.getInstance().hasExplicitStatus())
            }
        }
    }

    fun notifyUserEarnedReward() {
        // Does nothing after engine detach, when channel is null.
        channel?.invokeMethod("onUserEarnedReward", null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // The activity must implement AdsPluginDelegate, or this cast throws a ClassCastException.
        // The same rule applies on reattach.
        delegate = binding.activity as AdsPluginDelegate
    }

    override fun onDetachedFromActivityForConfigChanges() {
        delegate = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        delegate = binding.activity as AdsPluginDelegate
    }

    override fun onDetachedFromActivity() {
        delegate = null
    }
}
