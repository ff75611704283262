/*
 * Answers Flutter calls on the com.zenrolio/remoteconfig channel with values from the shared
 * PeriodCalendarRemoteConfig instance. The engine calls onAttachedToEngine first, which opens the
 * channel on the engine's messenger and registers the single plugin instance as its handler.
 * onMethodCall then maps each known method name to one config getter and replies once.
 * onDetachedFromEngine unregisters the handler and drops the channel.
 */
package com.zenrolio.period.plugins;

import com.zenrolio.period.config.PeriodCalendarRemoteConfig;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Static, so it holds only the channel from the most recent attach; detach clears whatever is
     * stored here.
     */
    private static MethodChannel channel;
    /**
     * The one handler instance, since the private constructor blocks any other.
     */
    public static final RemoteConfigPlugin instance = new RemoteConfigPlugin();

    private RemoteConfigPlugin() {
    }

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        MethodChannel methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.zenrolio/remoteconfig");
        channel = methodChannel;
        methodChannel.setMethodCallHandler(this);
    }

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        MethodChannel methodChannel = channel;
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        }
        channel = null;
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        // A null or unknown method name falls through to notImplemented, so the caller is told the
        // method does not exist rather than receiving a null value.
        String str = call.method;
        if (str != null) {
            switch (str) {
                case "getBlackFridayOldUsersConfig":
                    result.success(PeriodCalendarRemoteConfig.Companion.getInstance().getBlackFridayOldConfig());
                    return;
                case "getSubscriptionScreen":
                    result.success(PeriodCalendarRemoteConfig.Companion.getInstance().getSubscriptionScreenConfig());
                    return;
                case "getBlackFridayNewUsersConfig":
                    result.success(PeriodCalendarRemoteConfig.Companion.getInstance().getBlackFridayNewConfig());
                    return;
                case "getTutorialConfig":
                    result.success(PeriodCalendarRemoteConfig.Companion.getInstance().getTutorialConfig());
                    return;
                default:
                    break;
            }
        }
        result.notImplemented();
    }
}
