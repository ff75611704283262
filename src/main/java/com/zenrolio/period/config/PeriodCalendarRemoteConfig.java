package com.zenrolio.period.config;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import appsettings.ApplicationSettings;

import configsource.RemoteValuesSource;

import executors.AppDispatchers;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import prefs.PreferenceSettings;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigTask;
import remoteconfig.ValuesProvider;

public final class PeriodCalendarRemoteConfig {
    public static final Companion Companion = new Companion(null);
    /**
     * This is set only through init or setInstance; reading it before either runs fails in
     * getInstance.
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

        public final PeriodCalendarRemoteConfig getInstance() {
            PeriodCalendarRemoteConfig periodCalendarRemoteConfig = PeriodCalendarRemoteConfig.instance;
            if (periodCalendarRemoteConfig != null) {
                return periodCalendarRemoteConfig;
            }
            // Throws when the instance is not initialized, so the null return is never reached.
            Intrinsics.w("instance");
            return null;
        }

        public final void init(Context context) {
            Intrinsics.f(context, "context");
            // Later calls are ignored, so the first context passed wins.
            if (PeriodCalendarRemoteConfig.instance == null) {
                setInstance(new PeriodCalendarRemoteConfig(context, null));
            }
        }

        public final void setInstance(PeriodCalendarRemoteConfig periodCalendarRemoteConfig) {
            Intrinsics.f(periodCalendarRemoteConfig, "<set-?>");
            PeriodCalendarRemoteConfig.instance = periodCalendarRemoteConfig;
        }

        private Companion() {
        }
    }

    // Stores the fetched values so they are also available on the next start
    private static final void applyRemoteValues(PeriodCalendarRemoteConfig periodCalendarRemoteConfig, ValuesProvider valuesProvider) {
        Intrinsics.f(periodCalendarRemoteConfig, "this$0");
        Intrinsics.f(valuesProvider, "valuesProvider");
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
        // Values are fetched on a background dispatcher, so the fields may change on another
        // thread after construction.
        RemoteConfigTask task = RemoteConfig.create(new RemoteValuesSource(this.context)).withDefaults(DefaultsInitializer.INSTANCE).onValues(valuesProvider -> applyRemoteValues(periodCalendarRemoteConfig, valuesProvider)).fetchOn(AppDispatchers.Companion.background());
        // The fetch is abandoned after 10 seconds; the cached or default values stay in place.
        task.setTimeout(10, TimeUnit.SECONDS);
        task.start();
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

    public PeriodCalendarRemoteConfig(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this(context);
    }

    private PeriodCalendarRemoteConfig(Context context) {
        this.context = context;
        this.settings = new PreferenceSettings();
        // Each field starts from the cached value or "default", so the getters never return null
        // before a fetch completes.
        String subscriptionScreen = this.settings.getString("subscription_screen", "default");
        Intrinsics.e(subscriptionScreen, "applicationSettings.getS\u2026figDefaultValue\n        )");
        this.subscriptionScreenConfig = subscriptionScreen;
        String blackFridayOld = this.settings.getString("black_friday_old", "default");
        Intrinsics.e(blackFridayOld, "applicationSettings.getS\u2026figDefaultValue\n        )");
        this.blackFridayOldConfig = blackFridayOld;
        String blackFridayNew = this.settings.getString("black_friday_new", "default");
        Intrinsics.e(blackFridayNew, "applicationSettings.getS\u2026figDefaultValue\n        )");
        this.blackFridayNewConfig = blackFridayNew;
        String tutorial = this.settings.getString("tutorial", "default");
        Intrinsics.e(tutorial, "applicationSettings.getS\u2026figDefaultValue\n        )");
        this.tutorialConfig = tutorial;
        // Fetch again every time the app comes to the foreground
        ProcessLifecycleOwner.j.a().getLifecycle().a(new DefaultLifecycleObserver() {
            public void onCreate(LifecycleOwner owner) {
            }

            public void onDestroy(LifecycleOwner owner) {
            }

            public void onPause(LifecycleOwner owner) {
            }

            public void onResume(LifecycleOwner owner) {
                Intrinsics.f(owner, "owner");
                PeriodCalendarRemoteConfig.this.fetchRemoteConfig();
            }

            public void onStart(LifecycleOwner owner) {
            }

            public void onStop(LifecycleOwner owner) {
            }
        });
    }
}
