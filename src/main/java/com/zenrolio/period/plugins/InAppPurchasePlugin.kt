/*
 * Exposes purchase and subscription state to Dart over the "com.zenrolio/inapp" method channel,
 * forwarding calls to the hosting activity cast to InAppPurchasePluginDelegate. The channel lives
 * from engine attach to engine detach. The delegate is set only while an activity is attached, and
 * it is null during configuration changes. Boolean queries fall back to false when no delegate is
 * present. startSubscription either waits for the delegate's completion callback before replying,
 * or logs a SubscriptionNotReady event when the readiness check fails. The notify methods push
 * purchase and subscription events back to Dart over the same channel.
 */
package com.zenrolio.period.plugins

import analytics.params.AnalyticsLogger
import app.util2.SystemUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object InAppPurchasePlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private var channel: MethodChannel? = null
    private var delegate: InAppPurchasePluginDelegate? = null

    /**
     * Handed to the delegate by startSubscription; its one use here answers the pending Dart call
     * once the delegate invokes it.
     */
    fun interface CompletionCallback {
        fun onComplete()
    }

    interface InAppPurchasePluginDelegate {
        fun isWorkbookPurchased(): Boolean
        fun setSubscriptionType(type: String?)
        fun setSubscriptionDiscount(
            discount: Int,
            discountExpiresDate: Long
        )

        fun isPurchased(): Boolean
        fun isSubscribed(): Boolean
        fun performUpgrade()
        fun startSubscription(
            placement: String,
            showSkipButton: Boolean,
            callback: CompletionCallback
        )

        fun startWorkbookPurchase()
        /**
         * The list is passed to Dart unchanged, so its elements must be values the channel's
         * message codec can encode.
         */
        fun getWorkbookPrice(): List<Any>
        fun isSubscriptionReady(): Boolean
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "com.zenrolio/inapp")
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "isWorkbookPurchased" -> {
                // The elvis fallback means Dart receives false, never null, when no activity is
                // attached.
                result.success(delegate?.isWorkbookPurchased() ?: false)
            }

            "getWorkbookPrice" -> {
                // There is no fallback here, so with no delegate Dart receives null instead of a
                // list. The return only ends the branch, since success returns Unit.
                return result.success(delegate?.getWorkbookPrice())
            }

            "isPurchased" -> {
                result.success(delegate?.isPurchased() ?: false)
            }

            "setSubscriptionDiscount" -> {
                applySubscriptionDiscount(call)
            }

            "setSubscriptionType" -> {
                setSubscriptionType(call)
            }

            "isSubscribed" -> {
                result.success(delegate?.isSubscribed() ?: false)
            }

            "startSubscription" -> {
                startSubscription(call, result)
            }

            "startWorkbookPurchase" -> {
                delegate?.startWorkbookPurchase()
                result.success(null)
            }

            "performUpgrade" -> {
                delegate?.performUpgrade()
                result.success(null)
            }
        }
    }

    private fun setSubscriptionType(call: MethodCall) {
        // The type is optional; an absent argument reaches the delegate as null.
        val type = call.argument<String>("type")
        delegate?.setSubscriptionType(type)
    }

    private fun applySubscriptionDiscount(call: MethodCall) {
        // The argument is read as a Number because the standard codec decodes Dart ints as Integer
        // or Long depending on size. For example, 1,700,000,000,000 exceeds the Int range and
        // arrives as a Long, yet toLong handles it either way.
        val discount = MethodCallArgsKt.getRequiredArgument<Number>(call, "discount").toInt()
        val discountExpiresDate = MethodCallArgsKt.getRequiredArgument<Number>(call, "discountExpiresDate").toLong()
        delegate?.setSubscriptionDiscount(discount, discountExpiresDate)
    }

    private fun startSubscription(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        // Read before the readiness check because both branches use it, including the analytics
        // event.
        val placement = MethodCallArgsKt.getRequiredArgument<String>(call, "placement")
        val isReadyToPurchase = isReadyToPurchase(call)
        if (isReadyToPurchase) {
            // Required only when the flow actually starts.
            val showSkipButton = MethodCallArgsKt.getRequiredArgument<Boolean>(call, "showSkipButton")
            // The Dart call stays pending until the delegate runs the callback, which replies
            // null.
            delegate?.startSubscription(placement, showSkipButton, { result.success(null) })
        } else {
            // The event records the current network state and the placement of the blocked
            // attempt.
            AnalyticsLogger.logEvent("SubscriptionNotReady") { with(it) {
                add(
                    boolParam(
                        "isNetworkConnected",
                        SystemUtils.isNetworkAvailable()
                    )
                )
                add(stringParam("placement", placement))
            } }
            // Dart gets the same null reply as when the flow starts, so the result alone does not
            // tell the two outcomes apart.
            result.success(null)
        }
    }

    // Only reports "not ready" when the caller asked for the check and an attached delegate says so.
    private fun isReadyToPurchase(call: MethodCall): Boolean {
        val checkReadyToPurchase: Boolean = call.argument<Boolean>("checkReadyToPurchase") == true
        if (!checkReadyToPurchase) {
            return true
        }
        // Trace of the cases: if the delegate is null, null != false is true, so the purchase is
        // treated as ready. If the delegate reports false, the result is false and the not-ready
        // branch runs.
        return delegate?.isSubscriptionReady() != false
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // The activity must implement InAppPurchasePluginDelegate, or this cast throws a
        // ClassCastException. The same rule applies on reattach.
        delegate = binding.activity as InAppPurchasePluginDelegate
    }

    override fun onDetachedFromActivityForConfigChanges() {
        delegate = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        delegate = binding.activity as InAppPurchasePluginDelegate
    }

    override fun onDetachedFromActivity() {
        delegate = null
    }

    /**
     * Like every notify method below, this sends its event with null arguments and does nothing
     * once the engine has detached and channel is null.
     */
    fun notifyPurchaseRevoked() {
        channel?.invokeMethod("onPurchaseRevoked", null)
    }

    fun notifyPurchased() {
        channel?.invokeMethod("onPurchased", null)
    }

    fun notifyPurchaseCongratsDialog() {
        channel?.invokeMethod("showPurchaseCongratsDialog", null)
    }

    fun notifySubscriptionCongratsDialog() {
        channel?.invokeMethod("showSubscriptionCongratsDialog", null)
    }

    fun notifySubscribed() {
        channel?.invokeMethod("onSubscribed", null)
    }

    fun notifySubscriptionRevoked() {
        channel?.invokeMethod("onSubscriptionRevoked", null)
    }

    fun notifyWorkbookPurchased() {
        channel?.invokeMethod("onWorkbookPurchased", null)
    }
}
