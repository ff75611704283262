package app.factory;

import android.content.Context;

import app.settings.DeveloperSettings;

import wg.Intrinsics;

public final class ServiceFactory {

  /**
   * Builds a new DeveloperSettings on every call; nothing is cached here.
   */
  public static final DeveloperSettings create(Context context) {
    Intrinsics.f(context, "<this>");
    return new DeveloperSettings(context);
  }
}
