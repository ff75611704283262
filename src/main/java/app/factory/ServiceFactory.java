/*
 * Builds a DeveloperSettings for a Context and throws through the Kotlin null check when the
 * context is null.
 */
package app.factory;

import android.content.Context;

import app.settings.DeveloperSettings;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory {

  public static final DeveloperSettings create(Context context) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    return new DeveloperSettings(context);
  }
}
