/*
 * Application base that passes configuration-change and low-memory callbacks on to a list of
 * ComponentCallbacks, reads the version name from the package manager, and gives subclasses a
 * shared static log.
 */
package com.zenrolio.foundation.android;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import logging.Log;
import logging.LogFactory;

import java.util.LinkedList;
import java.util.List;

abstract class BaseApplication extends Application {
  private final List<ComponentCallbacks> callbacks = new LinkedList<>();
  /**
   * Static, and reassigned by each construction. It is named after the concrete runtime class, not
   * BaseApplication.
   */
  protected static Log log;
  private Activity currentActivity;

  protected BaseApplication() {
    log = LogFactory.getLog(getClass().getSimpleName());
  }

  /**
   * On NameNotFoundException it returns an empty PackageInfo, so getVersionName then yields null.
   */
  private PackageInfo getPackageInfo2() {
    try {
      return getPackageManager().getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return new PackageInfo();
  }

  protected String getAppPackageName() {
    return getPackageName();
  }

  public String getVersionName() {
    return getPackageInfo2().versionName;
  }

  public void setCurrentActivity(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfiguration) {
    super.onConfigurationChanged(newConfiguration);
    // The framework handler runs first, then each registered callback in list order.
    for (ComponentCallbacks callback : callbacks) {
      callback.onConfigurationChanged(newConfiguration);
    }
  }

  @Override
  public void onLowMemory() {
    log.info("OnLowMemory %d", hashCode());
    super.onLowMemory();
    for (ComponentCallbacks callback : callbacks) {
      callback.onLowMemory();
    }
  }

  @Override
  public void onTerminate() {
    log.debug("OnTerminate %d", hashCode());
    super.onTerminate();
  }
}
