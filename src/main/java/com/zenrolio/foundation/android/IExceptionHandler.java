/*
 * Contract for the crash handler: register classifiers, install the uncaught handler, and receive
 * the launch services and error reporter.
 */
package com.zenrolio.foundation.android;

import app.launch.DefaultLaunchInfo;
import app.usage.Analytics;

public interface IExceptionHandler {

  void addClassifier(ExceptionClassifier classifier);

  void installUncaughtHandler();

  void setServices(DefaultLaunchInfo services);

  void setErrorReporter(Analytics errorReporter);

}
