/*
 * Fetches Firebase Remote Config for a FetchRequest and reports the outcome through the request's
 * listeners. handleConfiguration applies the fetch settings and defaults, starts fetchAndActivate,
 * and sends success to FetchCompleteListener, failure to handleFetchFailure and completion to
 * handleFetchComplete. Each callback skips the request's listener once isTimedOut is true.
 * Failures reach analytics only while the device is online and no config has ever been received,
 * which a flag in the shared key-value store tracks.
 */
package app.remoteconfig.firebase;

import android.content.Context;

import logging.LogFactory;
import logging.Logger;
import app.network.NetworkUtilsKt;
import platform.AppLogger;
import app.remoteconfig.FetchRequest;
import app.remoteconfig.RemoteConfigClient;
import app.settings2.KeyValueStore;
import app.usage.Analytics;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.debug.DebugMenu;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class FirebaseRemoteConfigClient extends RemoteConfigClient {

    public static final Companion Companion = new Companion();
    private static final Logger logger;
    private final Context context;

    public static final class Companion {
        private Companion() {
            super();
        }

    }

    static {
        logger = LogFactory.getLogger("FirebaseRemoteConfigClient");
    }

    public FirebaseRemoteConfigClient(final Context context) {
        super();
        this.context = context;
    }

    public static final Logger getLogger() {
        return logger;
    }

    /**
     * Returns isTimedOut; FetchCompleteListener uses it to skip the success listener once the
     * client has timed out.
     */
    public static final boolean isConfigActivated(FirebaseRemoteConfigClient remoteConfigClient) {
        return remoteConfigClient.isTimedOut();
    }

    /**
     * Lists each default key with Firebase's value as "key = value" lines joined by newlines, with
     * none after the last, so two keys give "a = 1\nb = 2". The lines are added as one debug menu
     * item. Nothing happens when the menu is locked or there are no defaults.
     */
    private final void printConfigValues(final Map<String, ? extends Object> map, final FirebaseRemoteConfig firebaseRemoteConfig) {
        if (!DebugMenu.unlocked) {
            return;
        }
        if (map.isEmpty()) {
            return;
        }
        DebugMenu.MenuCategory remoteConfigCategory = DebugMenu.remoteConfigCategory;
        StringBuilder sb = new StringBuilder();
        int size = map.keySet().size();
        int i = 0;
        for (String str : map.keySet()) {
            int next = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            sb.append(str + " = " + firebaseRemoteConfig.getString(str));
            if (i != size - 1) {
                sb.append('\n');
            }
            i = next;
        }
        String string = sb.toString();
        DebugMenu.addClickItem(remoteConfigCategory, "AB test result", string, null);
    }

    private static final void invokeSuccessCallback(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void handleFetchFailure(FirebaseRemoteConfigClient remoteConfigClient, KeyValueStore keyValueStore, Analytics analytics, FetchRequest fetchRequest, Exception e) {
        // only report when online and no config has ever been received
        if (NetworkUtilsKt.isConnected(remoteConfigClient.context) && !keyValueStore.getBoolean2("PREF_CONFIG_WAS_RECEIVED", false)) {
            analytics.logError("Failed to get Firebase config (task)", e);
        }
        // Even when the error goes unreported, the failure listener still runs unless the client
        // has timed out.
        if (!remoteConfigClient.isTimedOut()) {
            fetchRequest.getFailureListener().onFailure(e);
        }
    }

    /**
     * Task completion fires after success and after failure alike, so the complete listener runs
     * in both cases unless the client has timed out.
     */
    private static final void handleFetchComplete(FirebaseRemoteConfigClient remoteConfigClient, FetchRequest fetchRequest, Task task) {
        if (!remoteConfigClient.isTimedOut()) {
            fetchRequest.getCompleteListener().onComplete();
        }
    }

    public static final void logConfigValues(FirebaseRemoteConfigClient remoteConfigClient, Map map, FirebaseRemoteConfig firebaseRemoteConfig) {
        remoteConfigClient.printConfigValues(map, firebaseRemoteConfig);
    }

    @Override
    public void handleConfiguration(final FetchRequest fetchRequest) {
        FirebaseApp.initializeApp(context.getApplicationContext());
        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        Analytics analytics = AppLogger.getInstance().getAnalytics();
        // SettingsConfigurator sets the minimum fetch interval from the request's timeout and the
        // debug state.
        remoteConfig.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(new SettingsConfigurator(fetchRequest)));
        remoteConfig.setDefaultsAsync(fetchRequest.getDefaults());
        KeyValueStore sharedComponent = ApplicationDelegateBase.getSharedComponent();
        Task task = remoteConfig.fetchAndActivate();
        Function1 successCallback = new FetchCompleteListener(sharedComponent, remoteConfig, this, fetchRequest);
        // Success and failure exclude each other, while completion runs for both.
        task.addOnSuccessListener(result -> invokeSuccessCallback(successCallback, result))
                .addOnFailureListener(e -> handleFetchFailure(this, sharedComponent, analytics, fetchRequest, e))
                .addOnCompleteListener(completedTask -> handleFetchComplete(this, fetchRequest, completedTask));
    }
}
