/*
 * Bridges the Dart side to native screens over one MethodChannel. onAttachedToEngine creates the
 * channel and routes its calls to onMethodCall, and the ActivityAware callbacks keep the current
 * activity that every screen opens over. The channel and the activity live in static fields, and
 * the private constructor leaves instance as the only object. A call that arrives while no
 * activity is attached gets the NO_ACTIVITY error before any screen opens. Boolean arguments count
 * as true only when Dart sends true; a missing or other value reads as false.
 */
package com.zenrolio.period.plugins;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single shared handler for the native screens the Dart side opens over "com.zenrolio/native".
 * Each method opens its screen over the activity the engine is attached to; a method this
 * handler does not know answers notImplemented.
 */
public final class NativePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private static MethodChannel channel;
    private static Activity activity;
    public static final NativePlugin instance = new NativePlugin();

    private NativePlugin() {
    }

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The name must match the one the Dart side uses, or its calls never reach this handler.
        MethodChannel methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.zenrolio/native");
        channel = methodChannel;
        methodChannel.setMethodCallHandler(this);
    }

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        MethodChannel methodChannel = channel;
        if (methodChannel != null) {
            // Clearing the handler stops the channel delivering calls to this object once the
            // engine is gone.
            methodChannel.setMethodCallHandler(null);
        }
        channel = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Between this and onReattachedToActivityForConfigChanges the activity is null, so calls
        // made during a configuration change get NO_ACTIVITY.
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        if (activity == null) {
            result.error("NO_ACTIVITY", "No activity to open " + call.method + " over.", null);
            return;
        }
        // Method names are matched exactly. Anything else answers notImplemented, which the Dart
        // side sees as a missing-plugin error.
        switch (call.method) {
            case "openHelp":
                openHelp(result);
                break;
            case "showWhatsNew":
                showWhatsNew(result);
                break;
            case "showRating":
                showRating(call, result);
                break;
            case "showFeedback":
                showFeedback(call, result);
                break;
            case "showFeedbackDialog":
                showFeedbackDialog(result);
                break;
            case "showExitScreen":
                showExitScreen(call, result);
                break;
            default:
                result.notImplemented();
        }
    }

    // The FAQ / help screens, for a result that PluginFlutterActivity hands on
    private void openHelp(MethodChannel.Result result) {
        com.zenrolio.foundation.android.userinteraction.faq.FaqActivity.start(activity, app.config.FaqConfigFactory.create(activity));
        // Answered as soon as the screen is started, so this call tells Dart nothing about how the
        // help screen ends.
        result.success(null);
    }

    // Shown once per new promotion version; answers whether it opened
    private void showWhatsNew(MethodChannel.Result result) {
        result.success(com.zenrolio.foundation.android.userinteraction.promotion.FeaturesPromotionActivity.Launcher
                .showIfEligible(activity, app.config.PromotionConfigKt.createPromotionConfig()));
    }

    // The star sheet, when the rating policy lets it show; "offerPurchase" (optional) adds the purchase offer that
    // the feedback after low stars hands on; answers whether it opened
    private void showRating(MethodCall call, MethodChannel.Result result) {
        // Boolean.TRUE.equals reads a missing, null or non-boolean argument as false, so the
        // purchase offer is off unless Dart asks for it.
        boolean offerPurchase = Boolean.TRUE.equals(call.argument("offerPurchase"));
        // The call itself goes to the config factory along with the flag, so the factory also sees
        // the call's other arguments.
        result.success(com.zenrolio.foundation.android.userinteraction.rating.RatingScreen.Companion.show(activity,
                app.config.RatingConfigKt.createRatingConfigFromCall(activity, offerPurchase, call)));
    }

    // The feedback screen: the app's issues, or with "idea": true the idea form
    private void showFeedback(MethodCall call, MethodChannel.Result result) {
        // The "idea" argument is read the same way as offerPurchase, so only a true value picks
        // the idea form.
        com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity.Companion.start(activity,
                Boolean.TRUE.equals(call.argument("idea")) ? app.config.FeedbackConfigKt.createIdeaFeedbackConfig(activity)
                        : app.config.FeedbackConfigKt.createFeedbackConfig(activity));
        result.success(null);
    }

    // The feedback dialog with its default title and message, in the screens' dialog theme, dark with the app
    private void showFeedbackDialog(MethodChannel.Result result) {
        // The dark flag is read from the current app theme at call time, so the dialog follows a
        // theme switch made after the plugin attached.
        dialog.feedback.FeedbackDialogs.showFeedbackDialogWithDefaults(activity, 0, 0, com.brc.PeriodTrackerDiary.R.style.Theme_FeedbackDialog,
                theme.AppTheme.Companion.getCurrent().isDarkTheme(), false, false, null, 0xE6, null);
        result.success(null);
    }

    // The exit screen; "showAds" (optional) asks it for the shared native ad that startAds set up
    private void showExitScreen(MethodCall call, MethodChannel.Result result) {
        // Answered right after the start request; the exit screen's outcome is not reported back
        // over the channel.
        com.zenrolio.period.activity.ExitActivity.Companion.start(activity, Boolean.TRUE.equals(call.argument("showAds")));
        result.success(null);
    }
}
