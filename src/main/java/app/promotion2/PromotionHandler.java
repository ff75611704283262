/*
 * Decides whether a promotion dialog appears by comparing the config's dialog version with the
 * version saved in the getStartup() store; subclasses supply the config, the store and the launch
 * info.
 */
package app.promotion2;

import app.launch.LaunchInfo;
import app.promotion.PromotionDialogVersionStore;

import com.zenrolio.foundation.android.userinteraction.promotion.config.FeaturesPromotionConfig;

public abstract class PromotionHandler {
  private final boolean hasExceededLimit() {
    return this.getConfig().getDialogVersion() > this.getStartup().getDialogVersion();
  }
  private final boolean isNotDismissed() {
    return this.getState().getPreviousVersion() == null;
  }
  private final boolean isDismissed() {
    return this.getState().getPreviousVersion() != null;
  }
  private final void recordShown() {
    this.getStartup().setDialogVersion(this.getConfig().getDialogVersion());
  }
  private final void recordShownIfNotDismissed() {
    if (this.isNotDismissed()) {
      this.recordShown();
    }

  }
  public abstract FeaturesPromotionConfig getConfig();
  public abstract PromotionDialogVersionStore getStartup();
  public abstract LaunchInfo getState();
  public final void markShown() {
    this.recordShown();
  }
  public final boolean shouldShow() {
    // With a null previous version this syncs the store, so the result is false; otherwise a
    // config version of 3 against a stored 2 yields true until markShown stores 3.
    recordShownIfNotDismissed();
    return this.isDismissed() && this.hasExceededLimit();
  }

}
