/*
 * Persists the promotion dialog version as an int in a KeyValueStore, under one fixed key shared
 * by both methods.
 */
package app.promotion;

import app.settings2.KeyValueStore;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsPromotionDialogVersionStore implements PromotionDialogVersionStore {

  private final KeyValueStore settings;

  public SettingsPromotionDialogVersionStore(KeyValueStore settings) {
    Intrinsics.checkNotNullParameter(settings, "settings");
    this.settings = settings;
  }

  @Override
  public void setDialogVersion(int dialogVersion) {
    this.settings.putInt2("PROMOTION_FEATURES_DIALOG_VERSION", dialogVersion);
  }

  @Override
  public int getDialogVersion() {
    // The default is -1, so a caller that sees -1 cannot tell an unsaved version from a stored -1.
    return this.settings.getInt2("PROMOTION_FEATURES_DIALOG_VERSION", -1);
  }
}
