/*
 * Flutter host that adds this app's native, notification, widget and remote config plugins to the
 * engine and passes activity results to the FAQ screen's handler.
 */
package app.ads;

import android.content.Intent;

import com.zenrolio.foundation.android.userinteraction.faq.FaqActivity;
import com.zenrolio.period.plugins.NativePlugin;
import com.zenrolio.period.plugins.RemoteConfigPlugin;
import com.zenrolio.period.notifications.NotificationPlugin;

import app.widget.WidgetPlugin;

import io.flutter.embedding.engine.FlutterEngine;

import kotlin.jvm.internal.Intrinsics;

public abstract class PluginFlutterActivity extends SubscriptionBannerActivity {
    @Override
    protected void configureAdditionalPlugins(FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        super.configureAdditionalPlugins(flutterEngine);
        // Each plugin is added only when the engine does not already hold one of that class, so
        // configuring the same engine again does not register it twice.
        if (!flutterEngine.getPlugins().has(NativePlugin.class)) {
            flutterEngine.getPlugins().add(NativePlugin.instance);
        }
        if (!flutterEngine.getPlugins().has(NotificationPlugin.class)) {
            flutterEngine.getPlugins().add(NotificationPlugin.INSTANCE);
        }
        if (!flutterEngine.getPlugins().has(WidgetPlugin.class)) {
            flutterEngine.getPlugins().add(WidgetPlugin.INSTANCE);
        }
        if (!flutterEngine.getPlugins().has(RemoteConfigPlugin.class)) {
            flutterEngine.getPlugins().add(RemoteConfigPlugin.instance);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees the result first; the FAQ helper then gets every result, whatever
        // the request code.
        FaqActivity.Companion.handleActivityResult(this, requestCode, resultCode, data);
    }
}
