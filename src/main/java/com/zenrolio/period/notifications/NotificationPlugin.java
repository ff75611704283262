/*
 * Connects the Flutter channel "com.zenrolio/notification" to native notification scheduling and
 * to Android's notification permission. Attaching to the engine creates the channel and registers
 * this object as its handler. The activity callbacks keep the current Activity in a static field,
 * which the permission, settings and launch-detail calls read. onMethodCall dispatches on the
 * method name to NotificationScheduler or to private helpers and replies through the Result. A
 * permission request parks its callback in a static field until onRequestPermissionsResult
 * delivers the answer, which is sent over the channel and also passed to that callback.
 */
package com.zenrolio.period.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.IntentUtils;

import com.zenrolio.period.plugins.MethodCallArgsKt;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPlugin implements MethodChannel.MethodCallHandler, PluginRegistry.RequestPermissionsResultListener, FlutterPlugin, ActivityAware {
    /**
     * The current host activity, or null while detached. Methods that assert it non-null throw
     * when they are called without one.
     */
    private static Activity activity;
    /**
     * Created when the engine attaches and cleared when it detaches; callers null-check it before
     * sending calls to Dart.
     */
    private static MethodChannel channel;
    /**
     * The only instance, since the constructor is private; the switch cases call the helpers
     * through it.
     */
    public static final NotificationPlugin INSTANCE = new NotificationPlugin();
    /**
     * Callback of the pending permission request. requestPermission sets it and a result for
     * request code 1 clears it, so only the most recent request is answered.
     */
    private static PermissionCallback permissionCallback = null;

    /**
     * Receives whether notification permission was granted.
     */
    private interface PermissionCallback {
        void onResult(boolean granted);
    }

    @Override // io.flutter.embedding.engine.plugins.activity.ActivityAware
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override // io.flutter.embedding.engine.plugins.activity.ActivityAware
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // Registers with the new binding after a configuration change and refreshes the stored
        // activity.
        binding.addRequestPermissionsResultListener(this);
        activity = binding.getActivity();
    }

    @Override // io.flutter.embedding.engine.plugins.activity.ActivityAware
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override // io.flutter.embedding.engine.plugins.activity.ActivityAware
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The listener has to be registered, or the answer to requestPermission never reaches
        // onRequestPermissionsResult.
        binding.addRequestPermissionsResultListener(this);
        activity = binding.getActivity();
    }

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // Dart code has to use this same channel name to reach this handler.
        channel = new MethodChannel(binding.getBinaryMessenger(), "com.zenrolio/notification");
        MethodChannel methodChannel = channel;
        if (methodChannel == null) {
            return;
        }
        methodChannel.setMethodCallHandler(this);
    }

    @Override // io.flutter.embedding.engine.plugins.FlutterPlugin
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        MethodChannel methodChannel = channel;
        if (methodChannel != null) {
            // The handler is removed before the channel is dropped, so no further Dart calls reach
            // this object.
            methodChannel.setMethodCallHandler(null);
        }
        channel = null;
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        // A null or unrecognised method name falls through to notImplemented.
        String method = call.method;
        if (method != null) {
            switch (method) {
                case "getNotificationPermissionStatus":
                    result.success(INSTANCE.getPermissionStatus());
                    return;
                case "requestNotificationsPermission":
                    // The reply is deferred to the callback. It fires at once when permission is
                    // already held or the API level is below 33, and otherwise later from
                    // onRequestPermissionsResult.
                    INSTANCE.requestPermission(new PermissionCallback() {
                        @Override // com.zenrolio.period.notifications.NotificationPlugin.PermissionCallback
                        public void onResult(boolean isPermissionGranted) {
                            NotificationPlugin.replyBoolean(result, isPermissionGranted);
                        }
                    });
                    return;
                case "redirectToAppDetailsSettings":
                    INSTANCE.openAppSettings();
                    // Replies null right after opening settings; whatever the user changes there
                    // is not reported back.
                    result.success(null);
                    return;
                case "getPendingNotifications":
                    result.success(getPendingNotifications());
                    return;
                case "getNotificationAppLaunchDetails":
                    result.success(getLaunchDetails());
                    return;
                case "cancel":
                    // The arguments are treated as a map whose "list" entry holds the ids to
                    // cancel.
                    cancelNotifications((Map) MethodCallArgsKt.getRequiredArguments(call));
                    result.success(null);
                    return;
                case "schedule":
                    scheduleNotifications((Map) MethodCallArgsKt.getRequiredArguments(call));
                    result.success(null);
                    return;
                case "cancelAll":
                    // Clears the whole schedule through the scheduler, with no arguments needed.
                    NotificationScheduler.Companion.getInstance().cancelAll();
                    result.success(null);
                    return;
                default:
                    break;
            }
        }
        result.notImplemented();
    }

    private static final void replyBoolean(MethodChannel.Result result, boolean isPermissionGranted) {
        Intrinsics.checkNotNullParameter(result, "$result");
        result.success(Boolean.valueOf(isPermissionGranted));
    }

    /**
     * Overdue entries are removed first, even when "list" is missing or empty. Each map in "list"
     * becomes a ScheduledNotificationDetails. The whole batch is saved before any alarms are set
     * for it.
     */
    private final void scheduleNotifications(Map<String, ? extends Object> args) {
        NotificationScheduler.Companion.getInstance().removeOverdueNotifications();
        Object obj = args.get("list");
        // A value that is not a list is treated like a missing one, and nothing new is scheduled.
        List<Map<String, Object>> list = obj instanceof List ? (List) obj : null;
        if (list == null || list.isEmpty()) {
            return;
        }
        List<ScheduledNotificationDetails> notifications = new ArrayList<>();
        for (Map<String, Object> args2 : list) {
            notifications.add(ScheduledNotificationDetails.Companion.fromArguments(args2));
        }
        NotificationScheduler.Companion.getInstance().saveNotifications(notifications);
        NotificationScheduler.Companion.getInstance().scheduleAlarms(notifications);
    }

    /**
     * Overdue entries are removed first. Each number in "list" is narrowed with intValue, so 3.0
     * becomes 3 and 7.9 becomes 7, and the ids are then cancelled as one batch.
     */
    private final void cancelNotifications(Map<String, ? extends Object> args) {
        NotificationScheduler.Companion.getInstance().removeOverdueNotifications();
        Object obj = args.get("list");
        List<Number> list = obj instanceof List ? (List) obj : null;
        if (list == null || list.isEmpty()) {
            return;
        }
        List<Integer> ids = new ArrayList<>();
        for (Number number : list) {
            ids.add(Integer.valueOf(number.intValue()));
        }
        NotificationScheduler.Companion.getInstance().cancelNotifications(ids);
    }

    /**
     * Below API 33 the result is always "authorized". From 33 on, a granted permission gives
     * "authorized". Otherwise the result is "denied" when a rationale should be shown, and
     * "notDetermined" in any other ungranted state. Requires an attached activity on 33 and above.
     */
    private final String getPermissionStatus() {
        boolean granted;
        if (Build.VERSION.SDK_INT >= 33) {
            Activity activity2 = activity;
            Intrinsics.checkNotNull(activity2);
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(activity2, "android.permission.POST_NOTIFICATIONS") == 0) {
                granted = true;
            } else {
                granted = false;
            }
            if (granted) {
                return "authorized";
            }
            return shouldShowPermissionRationale() ? "denied" : "notDetermined";
        }
        return "authorized";
    }

    /**
     * Asks the platform whether to explain the notification permission; throws if no activity is
     * attached.
     */
    private final boolean shouldShowPermissionRationale() {
        Activity activity2 = activity;
        Intrinsics.checkNotNull(activity2);
        return ActivityCompat.shouldShowRequestPermissionRationale(activity2, "android.permission.POST_NOTIFICATIONS");
    }

    /**
     * Requires an attached activity; IntentUtils receives it to open this app's settings screen.
     */
    private final void openAppSettings() {
        Activity activity2 = activity;
        Intrinsics.checkNotNull(activity2);
        IntentUtils.openAppSettings(activity2);
    }

    @Override // io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        boolean isPermissionGranted = false;
        if (requestCode == 1) {
            boolean hasResults;
            // An empty grantResults array counts as not granted.
            if (grantResults.length != 0) {
                hasResults = true;
            } else {
                hasResults = false;
            }
            if (hasResults) {
                // Only the first result is read, since requestPermission asks for a single
                // permission.
                isPermissionGranted = grantResults[0] == 0;
            }
            MethodChannel methodChannel = channel;
            if (methodChannel != null) {
                // Dart is told about every answer through "onNotificationsPermissionAnswered",
                // separately from the deferred reply to the pending callback.
                methodChannel.invokeMethod("onNotificationsPermissionAnswered", Boolean.valueOf(isPermissionGranted));
            }
            PermissionCallback permissionCallback2 = permissionCallback;
            if (permissionCallback2 != null) {
                permissionCallback2.onResult(isPermissionGranted);
            }
            // Cleared so that a later result cannot answer the same request a second time.
            permissionCallback = null;
        }
        return isPermissionGranted;
    }

    /**
     * The callback is stored before any check so that the system's later result can find it. When
     * the permission is already held, or the API level is below 33, the callback is answered at
     * once and the stored reference stays set.
     */
    private final void requestPermission(PermissionCallback callback) {
        boolean granted;
        permissionCallback = callback;
        if (Build.VERSION.SDK_INT >= 33) {
            Activity activity2 = activity;
            Intrinsics.checkNotNull(activity2);
            if (ContextCompat.checkSelfPermission(activity2, "android.permission.POST_NOTIFICATIONS") == 0) {
                granted = true;
            } else {
                granted = false;
            }
            if (granted) {
                callback.onResult(true);
                return;
            }
            Activity activity3 = activity;
            Intrinsics.checkNotNull(activity3);
            // Request code 1 links this request to the branch in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity3, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
            return;
        }
        callback.onResult(true);
    }

    /**
     * Turns each stored notification into a map with the keys id, title, body, date, payload,
     * repeat and repeatPeriod, the shape Dart receives. An empty schedule gives an empty list.
     */
    private final ArrayList<Map<String, Object>> getPendingNotifications() {
        List<ScheduledNotificationDetails> notifications = NotificationScheduler.Companion.getInstance().getScheduledNotifications();
        ArrayList<Map<String, Object>> result = new ArrayList<>();
        for (ScheduledNotificationDetails scheduledNotificationDetails : notifications) {
            result.add(MapsKt.mapOf(TuplesKt.to("id", Integer.valueOf(scheduledNotificationDetails.getId())), TuplesKt.to("title", scheduledNotificationDetails.getTitle()), TuplesKt.to("body", scheduledNotificationDetails.getBody()), TuplesKt.to("date", Long.valueOf(scheduledNotificationDetails.getDate())), TuplesKt.to("payload", scheduledNotificationDetails.getPayload()), TuplesKt.to("repeat", Boolean.valueOf(scheduledNotificationDetails.getRepeat())), TuplesKt.to("repeatPeriod", Integer.valueOf(scheduledNotificationDetails.getRepeatPeriod()))));
        }
        return result;
    }

    /**
     * Fills three entries from the activity's intent. notificationLaunchedApp is true only when
     * the "action" extra equals "NOTIFICATION_CLICK_ACTION". payload is read only in that case and
     * is null otherwise. logText is read whenever an intent exists. With no activity or no intent
     * the result is false, null and null.
     */
    private final HashMap<String, Object> getLaunchDetails() {
        String launchAction;
        Intent launchIntent;
        HashMap<String, Object> result = new HashMap<>();
        Activity activity2 = activity;
        String logText = null;
        if (activity2 == null) {
            launchAction = null;
        } else {
            Intent activityIntent = activity2.getIntent();
            if (activityIntent == null) {
                launchAction = null;
            } else {
                launchAction = activityIntent.getStringExtra("action");
            }
        }
        boolean launchedApp = Intrinsics.areEqual("NOTIFICATION_CLICK_ACTION", launchAction);
        result.put("notificationLaunchedApp", Boolean.valueOf(launchedApp));
        String payload = null;
        if (!launchedApp) {
            launchIntent = null;
        } else {
            Activity activity3 = activity;
            if (activity3 == null) {
                launchIntent = null;
            } else {
                launchIntent = activity3.getIntent();
            }
        }
        if (launchIntent != null) {
            payload = launchIntent.getStringExtra("payload");
        }
        result.put("payload", payload);
        Activity activity4 = activity;
        if (activity4 != null) {
            Intent logIntent = activity4.getIntent();
            if (logIntent != null) {
                logText = logIntent.getStringExtra("logText");
            }
        }
        result.put("logText", logText);
        return result;
    }

    private NotificationPlugin() {
    }
}
