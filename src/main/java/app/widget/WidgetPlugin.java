/*
 * Bridges a Flutter method channel to widget logic. The single INSTANCE installs itself as the
 * channel handler when attached to an engine, and records the current Activity while attached to
 * one. Both are held in static fields and cleared on detach. Channel calls refresh every widget
 * through WidgetUpdater, report whether the Activity was launched by a widget click along with its
 * payload, or answer that the widget settings item should be shown.
 */
package app.widget;

import android.app.Activity;
import android.content.Intent;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
   public static final WidgetPlugin INSTANCE = new WidgetPlugin();
   /**
    * Static, so every engine attachment overwrites the one channel and activity that all calls
    * share.
    */
   private static MethodChannel channel;
   private static Activity activity;

   private WidgetPlugin() {
   }

   private final HashMap<String, Object> buildLaunchDetails() {
      HashMap<String, Object> res = new HashMap<>();
      boolean launchedApp = false;
      Activity current = activity;
      Intent intent;
      // Null-safe chain: a missing Activity, intent or extra leaves widgetAction null, which then
      // compares unequal.
      String widgetAction = current != null && (intent = current.getIntent()) != null ? intent.getStringExtra("widgetAction") : null;
      if (Intrinsics.areEqual("WIDGET_CLICK_ACTION", widgetAction)) {
         launchedApp = true;
      }

      res.put("widgetLaunchedApp", launchedApp);
      String payload = null;
      // The payload is read only for widget-click launches, so otherwise the map holds
      // widgetPayload null.
      if (launchedApp) {
         current = activity;
         if (current != null) {
            Intent launchIntent = current.getIntent();
            if (launchIntent != null) {
               payload = launchIntent.getStringExtra("widgetPayload");
            }
         }
      }

      res.put("widgetPayload", payload);
      return res;
   }

   @Override
   public void onAttachedToActivity(ActivityPluginBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      activity = binding.getActivity();
   }

   @Override
   public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      // The channel name must match the one the Flutter side uses, or its calls never arrive here.
      channel = new MethodChannel(binding.getBinaryMessenger(), "com.zenrolio/widget");
      channel.setMethodCallHandler(this);
   }

   @Override
   public void onDetachedFromActivity() {
      activity = null;
   }

   @Override
   public void onDetachedFromActivityForConfigChanges() {
      // During a configuration change, launch details report false until
      // onReattachedToActivityForConfigChanges restores the Activity.
      activity = null;
   }

   @Override
   public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      MethodChannel current = channel;
      if (current != null) {
         current.setMethodCallHandler(null);
      }

      channel = null;
   }

   @Override
   public void onMethodCall(MethodCall call, MethodChannel.Result result) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(result, "result");
      String method = call.method;
      if (method != null) {
         // Switching on hashCode first and then checking equals guards against another name with
         // the same hash being mistaken for a known method.
         switch(method.hashCode()) {
         case -836303763:
            if (method.equals("updateWidget")) {
               WidgetUpdater.INSTANCE.updateAllWidgets();
               result.success(null);
               return;
            }
            break;
         case -530749496:
            if (method.equals("getWidgetAppLaunchDetails")) {
               result.success(this.buildLaunchDetails());
               return;
            }
            break;
         case 1074537898:
            if (method.equals("shouldShowWidgetSettingsItem")) {
               // Always answers true; no state is consulted.
               result.success(true);
               return;
            }
         }
      }

      // Reached for a null method name, an unknown name, or a hash match whose equals check fails.
      result.notImplemented();
   }

   @Override
   public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      activity = binding.getActivity();
   }
}
