/*
 * Base activity that wraps its base context with LocaleManager, forwards every activity result to
 * PurchaseManager, and passes each start-activity call through UnwantedStartActivityDetector.
 * Calls the detector rejects are dropped.
 */
package com.zenrolio.foundation.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.purchase.PurchaseManager;

import locale.LocaleManager;

public abstract class BaseActivity extends AppCompatActivity {

  public BaseActivity() {
  }

  public BaseActivity(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Subclasses return false to keep the unwrapped base context.
   */
  protected boolean shouldWrapContext() {
    return true;
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // attachBaseContext runs before onCreate, so the locale wrapper applies to everything the
    // activity inflates.
    newBase = shouldWrapContext() ? LocaleManager.wrapContext(newBase) : newBase;
    super.attachBaseContext(newBase);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Runs after super, so fragments get the result first. PurchaseManager sees every request code
    // and must ignore the ones that aren't its own.
    PurchaseManager.getInstance().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void startActivities(Intent[] intents) {
    // All-or-nothing: if any intent is rejected, none of them start.
    if (UnwantedStartActivityDetector.getInstance().areAllAllowed(intents)) {
      super.startActivities(intents);
    }
  }

  @Override
  public void startActivities(Intent[] intents, Bundle options) {
    if (UnwantedStartActivityDetector.getInstance().areAllAllowed(intents)) {
      super.startActivities(intents, options);
    }
  }

  @Override
  public void startActivity(Intent intent) {
    if (UnwantedStartActivityDetector.getInstance().shouldAllow(intent)) {
      super.startActivity(intent);
    }
  }

  @Override
  public void startActivity(Intent intent, Bundle options) {
    if (UnwantedStartActivityDetector.getInstance().shouldAllow(intent)) {
      super.startActivity(intent, options);
    }
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    // A rejected start never launches, so onActivityResult is not called for that requestCode.
    if (UnwantedStartActivityDetector.getInstance().shouldAllow(intent)) {
      super.startActivityForResult(intent, requestCode);
    }
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
    if (UnwantedStartActivityDetector.getInstance().shouldAllow(intent)) {
      super.startActivityForResult(intent, requestCode, options);
    }
  }
}
