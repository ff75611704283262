/*
 * Base for native ad units: showing one only reports it as displayed, and subclasses supply the
 * view wrapper.
 */
package com.zenrolio.foundation.advertising.provider.content;

import logging.Log2;

public abstract class NativeAdUnit extends ContentAdUnit {
  protected NativeAdUnit(Log2 log) {
    super(log);
  }

  @Override
  protected void internalShowAd() {
    super.notifyDisplayed();
  }

  public abstract INativeAdViewWrapper getAdViewWrapper();
}
