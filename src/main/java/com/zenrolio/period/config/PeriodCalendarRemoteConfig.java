/*
 * Holds four remote config strings in a process-wide singleton, created by Companion.init and read
 * through Companion.getInstance. On creation, each value is loaded from application settings,
 * falling back to "default". An observer on the process lifecycle then starts a Firebase Remote
 * Config fetch every time the app resumes. A successful fetch overwrites both the stored setting
 * and the field, so the next start begins from the last fetched values. Until a fetch succeeds,
 * the getters return the stored or default strings.
 */
package com.zenrolio.period.config;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import appsettings.ApplicationSettings;

import app.remoteconfig.firebase.FirebaseRemoteConfigClient;

import appsettings.DefaultApplicationSettings;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.remoteconfig.RemoteConfigFactory;
import app.remoteconfig.RemoteConfigBuilder;
import app.remoteconfig.StringSource;

public final class PeriodCalendarRemoteConfig {
    public static final Companion Companion = new Companion(null);
    /**
     * This field is public and mutable. It is written by Companion.setInstance and stays null
     * until init runs.
     */
    public static PeriodCalendarRemoteConfig instance;
    private String blackFridayNewConfig;
    private String blackFridayOldConfig;
    private final Context context;
    private final ApplicationSettings settings;
    private String subscriptionScreenConfig;
    private String tutorialConfig;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Before init has run, this throws kotlin.UninitializedPropertyAccessException instead of
         * returning null, so the return after it is never reached.
         */
        public final PeriodCalendarRemoteConfig getInstance() {
            PeriodCalendarRemoteConfig periodCalendarRemoteConfig = PeriodCalendarRemoteConfig.instance;
            if (periodCalendarRemoteConfig != null) {
                return periodCalendarRemoteConfig;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        /**
         * The instance is created only when none exists. Repeated calls, such as one from each
         * MainActivity creation, keep the first instance and the Context it was given.
         */
        public final void init(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (PeriodCalendarRemoteConfig.instance == null) {
                setInstance(new PeriodCalendarRemoteConfig(context, null));
            }
        }

        public final void setInstance(PeriodCalendarRemoteConfig periodCalendarRemoteConfig) {
            Intrinsics.checkNotNullParameter(periodCalendarRemoteConfig, "<set-?>");
            PeriodCalendarRemoteConfig.instance = periodCalendarRemoteConfig;
        }

        private Companion() {
        }
    }

    // Stores the fetched values so they are also available on the next start
    private static final void applyRemoteValues(PeriodCalendarRemoteConfig periodCalendarRemoteConfig, StringSource valuesProvider) {
        Intrinsics.checkNotNullParameter(periodCalendarRemoteConfig, "this$0");
        Intrinsics.checkNotNullParameter(valuesProvider, "valuesProvider");
        // Each key is stored before its field is set. A new key needs the same two steps here,
        // plus a default in DefaultsInitializer and a load in the constructor.
        String string = valuesProvider.getString("subscription_screen");
        periodCalendarRemoteConfig.settings.setString("subscription_screen", string);
        periodCalendarRemoteConfig.subscriptionScreenConfig = string;
        String string2 = valuesProvider.getString("black_friday_old");
        periodCalendarRemoteConfig.settings.setString("black_friday_old", string2);
        periodCalendarRemoteConfig.blackFridayOldConfig = string2;
        String string3 = valuesProvider.getString("black_friday_new");
        periodCalendarRemoteConfig.settings.setString("black_friday_new", string3);
        periodCalendarRemoteConfig.blackFridayNewConfig = string3;
        String string4 = valuesProvider.getString("tutorial");
        periodCalendarRemoteConfig.settings.setString("tutorial", string4);
        periodCalendarRemoteConfig.tutorialConfig = string4;
    }

    private final void fetchRemoteConfig() {
        PeriodCalendarRemoteConfig periodCalendarRemoteConfig = this;
        // Each fetch builds a new client and request with the same defaults and success listener.
        // No failure listener is set, so after construction the fields change only on success.
        RemoteConfigBuilder task = RemoteConfigFactory.create(new FirebaseRemoteConfigClient(this.context)).setDefaults(DefaultsInitializer.INSTANCE).setOnSuccessListener(valuesProvider -> applyRemoteValues(periodCalendarRemoteConfig, valuesProvider));
        // Sets a 10 second timeout, passed as 10000 milliseconds.
        task.setFetchTimeout(TimeUnit.SECONDS.toMillis(10));
        task.fetch();
    }

    public final String getBlackFridayNewConfig() {
        return this.blackFridayNewConfig;
    }

    public final String getBlackFridayOldConfig() {
        return this.blackFridayOldConfig;
    }

    public final String getSubscriptionScreenConfig() {
        return this.subscriptionScreenConfig;
    }

    public final String getTutorialConfig() {
        return this.tutorialConfig;
    }

    /**
     * Kotlin bridge constructor used by init; the marker argument is not used.
     */
    public PeriodCalendarRemoteConfig(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this(context);
    }

    private PeriodCalendarRemoteConfig(Context context) {
        this.context = context;
        this.settings = new DefaultApplicationSettings();
        // Reads the last saved value, or "default" on the first run, which matches the fallback in
        // DefaultsInitializer.
        String subscriptionScreen = this.settings.getString("subscription_screen", "default");
        Intrinsics.checkNotNullExpressionValue(subscriptionScreen, "applicationSettings.getS\u2026figDefaultValue\n        )");
        this.subscriptionScreenConfig = subscriptionScreen;
        String blackFridayOld = this.settings.getString("black_friday_old", "default");
        Intrinsics.checkNotNullExpressionValue(blackFridayOld, "applicationSettings.getS\u2026figDefaultValue\n        )");
        this.blackFridayOldConfig = blackFridayOld;
        String blackFridayNew = this.settings.getString("black_friday_new", "default");
        Intrinsics.checkNotNullExpressionValue(blackFridayNew, "applicationSettings.getS\u2026figDefaultValue\n        )");
        this.blackFridayNewConfig = blackFridayNew;
        String tutorial = this.settings.getString("tutorial", "default");
        Intrinsics.checkNotNullExpressionValue(tutorial, "applicationSettings.getS\u2026figDefaultValue\n        )");
        this.tutorialConfig = tutorial;
        // Fetch again every time the app comes to the foreground
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            public void onCreate(LifecycleOwner owner) {
            }

            public void onDestroy(LifecycleOwner owner) {
            }

            public void onPause(LifecycleOwner owner) {
            }

            // Only onResume does any work; the other callbacks are empty. Nothing here removes the
            // observer.
            public void onResume(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                PeriodCalendarRemoteConfig.this.fetchRemoteConfig();
            }

            public void onStart(LifecycleOwner owner) {
            }

            public void onStop(LifecycleOwner owner) {
            }
        });
    }
}
