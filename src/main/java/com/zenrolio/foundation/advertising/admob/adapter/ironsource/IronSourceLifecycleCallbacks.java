/*
 * Keeps the IronSource SDK told of pause and resume for the app's own screens. The constructor
 * derives a package prefix once from the application delegate's class. Each pause or resume then
 * checks the activity's class name against that prefix and the initializer's foundation package,
 * and makes a ZenrolioActivity type test, before calling the SDK.
 */
package com.zenrolio.foundation.advertising.admob.adapter.ironsource;

import android.app.Activity;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.ZenrolioActivity;
import com.ironsource.mediationsdk.IronSource;

import kotlin.text.StringsKt;

import lifecycle.ActivityLifecycleAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards pause and resume to the SDK, but only for this app's own activities.
 */
public final class IronSourceLifecycleCallbacks extends ActivityLifecycleAdapter {
    /**
     * Package prefix of the app, computed once in the constructor and never changed.
     */
    private final String appClassName;
    /**
     * Outer initializer, read on every callback for its ZENROLIO_PACKAGE value.
     */
    final IronSourceProviderInitializer this$0;

    IronSourceLifecycleCallbacks(IronSourceProviderInitializer ironSourceProviderInitializer) {
        this.this$0 = ironSourceProviderInitializer;
        // The app's package prefix is taken from the application delegate's class name. For
        // example, "a.b.App" becomes "a.b".
        String name = ApplicationDelegateBase.getInstance().getClass().getName();
        // Kotlin's null check throws if getName returned null.
        Intrinsics.checkNotNullExpressionValue(name, "appClassName$lambda$0");
        // Searches backward from the last index, which gives the same result as
        // String.lastIndexOf('.').
        int lastIndexOf$default = StringsKt.lastIndexOf((CharSequence) name, '.', StringsKt.getLastIndex((CharSequence) name), false);
        // If the class name has no dot, lastIndexOf returns -1 and substring throws.
        String substring = name.substring(0, lastIndexOf$default);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        this.appClassName = substring;
    }

    public final String getAppClassName() {
        return this.appClassName;
    }

    @Override // lifecycle.ActivityLifecycleAdapter
    public void onActivityPaused(Activity activity) {
        // A null activity throws here instead of reaching the SDK.
        Intrinsics.checkNotNullParameter(activity, "activity");
        String name = activity.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, "activity.javaClass.name");
        // An activity counts as the app's own if its class name contains the app prefix or the
        // foundation package, or if it is a ZenrolioActivity; any other activity is skipped.
        if (!StringsKt.contains((CharSequence) name, (CharSequence) this.appClassName, false)) {
            String name2 = activity.getClass().getName();
            Intrinsics.checkNotNullExpressionValue(name2, "activity.javaClass.name");
            // The callback is dropped only when all three tests fail; any one match is enough to
            // forward it.
            if (!StringsKt.contains((CharSequence) name2, (CharSequence) this.this$0.ZENROLIO_PACKAGE, false) && !(activity instanceof ZenrolioActivity)) {
                return;
            }
        }
        IronSource.onPause(activity);
    }

    @Override // lifecycle.ActivityLifecycleAdapter
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // getClass gives the runtime class, so a subclass is judged by its own name, while the
        // instanceof test still accepts any ZenrolioActivity subclass.
        String name = activity.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(name, "activity.javaClass.name");
        // Uses the same test as onActivityPaused, so every resume that is forwarded has a matching
        // forwarded pause.
        if (!StringsKt.contains((CharSequence) name, (CharSequence) this.appClassName, false)) {
            String name2 = activity.getClass().getName();
            Intrinsics.checkNotNullExpressionValue(name2, "activity.javaClass.name");
            if (!StringsKt.contains((CharSequence) name2, (CharSequence) this.this$0.ZENROLIO_PACKAGE, false) && !(activity instanceof ZenrolioActivity)) {
                return;
            }
        }
        IronSource.onResume(activity);
    }
}
