package com.zenrolio.foundation.advertising.provider.content;

import logging.Log;

/**
 * Native units have no separate show step; showing only reports the ad as displayed.
 */
public abstract class NativeAdUnit extends ContentAdUnit {
  protected NativeAdUnit(Log log) {
    super(log);
  }

  @Override
  protected void internalShowAd() {
    super.notifyDisplayed();
  }

  public abstract INativeAdViewWrapper getAdViewWrapper();
}
