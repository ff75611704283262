/*
 * Base for androidx.startup initializers of ad providers. create hands the context to
 * initializeProvider, which calls the subclass's configure, and then returns Unit.INSTANCE as the
 * component value. A checked NameNotFoundException is rethrown wrapped in a RuntimeException. No
 * other initializers are declared as dependencies.
 */
package com.zenrolio.foundation.android.advertising.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.startup.Initializer;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdProviderInitializer implements Initializer {
    @Override
    public Object create(Context context) {
        try {
            initializeProvider(context);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return CollectionsKt.emptyList();
    }

    public final Bundle getManifestMetadata(Context context) throws PackageManager.NameNotFoundException {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads the app's own manifest meta-data. The not-null check throws when the application
        // declares no meta-data, so callers always get a non-null Bundle.
        ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = app.metaData;
        Intrinsics.checkNotNullExpressionValue(metaData, "app.metaData");
        return metaData;
    }

    public void initializeProvider(Context context) throws PackageManager.NameNotFoundException {
        Intrinsics.checkNotNullParameter(context, "context");
        configure(context);
    }

    public abstract void configure(Context context) throws PackageManager.NameNotFoundException;
}
