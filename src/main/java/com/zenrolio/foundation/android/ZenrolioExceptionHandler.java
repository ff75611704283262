/*
 * Keeps the app running through recognised crashes and lets unrecognised ones end it. The
 * constructor installs a relay as the default uncaught handler and posts a nested Looper.loop() to
 * the front of the main queue, so main-thread exceptions land in runLooper. There, handleFatal
 * asks the classifiers in insertion order for a code. With a code, the crash is reported and the
 * loop restarts. Without one, the launch is marked as crashed, the session ends and the exception
 * is rethrown. Reporting and crash marking are skipped until setErrorReporter and setServices are
 * called.
 */
package com.zenrolio.foundation.android;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.view.WindowManager;

import analytics.params.SessionTracker;

import app.launch.DefaultLaunchInfo;
import app.usage.Analytics;

import logging.CallerFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ZenrolioExceptionHandler implements IExceptionHandler {
  /**
   * findErrorCode walks this queue in insertion order. Being a concurrent queue, it accepts
   * additions from other threads while a crash is being classified.
   */
  private final Queue<ExceptionClassifier> classifiers;
  private Analytics errorReporter;
  private DefaultLaunchInfo services;

  public ZenrolioExceptionHandler() {
    classifiers = new ConcurrentLinkedQueue<>();
    // Installed before the looper is posted. The relay captures whatever handler was default
    // before it and uses that as its fallback.
    Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionRelay());
    startLooperOnMainThread();
    // Added first, so it is asked before any classifier added later.
    addClassifier(new KnownErrorClassifier());
  }

  /**
   * Normalizes the message and puts it in a synthetic first frame of the root cause. The root
   * cause's message is used unless it is empty, otherwise the outer one. Example: "View@1a2f index
   * 12" becomes "View index X".
   */
  private static void addMessageFrame(Throwable exception, Throwable rootCause,
                                      ArrayList<StackTraceElement> stackTrace) {
    String message = TextUtils.isEmpty(rootCause.getMessage())
        ? exception.getMessage()
        : rootCause.getMessage();
    String callerClass = ZenrolioExceptionHandler.class.getName() + ".java";
    if (message != null) {
      // Hash suffixes are removed before digits are replaced. Otherwise "@1a2f" would turn into
      // "@XaXf" and no longer match.
      message = message.replaceAll("@[0-9a-fA-F]+", "");
      message = message.replaceAll("\\d+", "X");

      // Runs after digit masking, so the braces contain X's by now. The whole record is still
      // replaced with one fixed token.
      message = message.replaceAll("UidRecord ?\\{.+?\\}", "UidRecord{*removed*}");
    } else {
      message = "";
    }
    // Index 0 makes the message the top frame of the report. A line number of -1 means none is
    // available.
    stackTrace.add(0, new StackTraceElement("Message", message, callerClass, -1));
    // Written back onto the root cause, so the exception the caller holds is changed in place.
    rootCause.setStackTrace(stackTrace.toArray(new StackTraceElement[stackTrace.size()]));
  }

  /**
   * Applies only when the message is exactly "Non-personalized ads are not supported" and at least
   * one frame's file name starts with the dynamite prefix. It then returns a new plain Throwable
   * with a rewritten trace; otherwise it returns the input unchanged.
   */
  public static Throwable unwrapDynamiteError(Throwable error) {
    boolean isDynamiteErrorSubstitutred = false;
    if (error.getMessage() != null && error.getMessage().equals("Non-personalized ads are not supported")) {
      StackTraceElement[] stackTrace = error.getStackTrace();

      if (stackTrace.length > 0) {
        for (int i = 0; i < stackTrace.length; i++) {
          StackTraceElement elem = stackTrace[i];
          String fileName = elem.getFileName();
          if (fileName != null && fileName.startsWith(":com.google.android.gms.dynamite_")) {
            // Cuts the file name at its first '@'. For example, "prefix_x@y" becomes "prefix_x".
            String packageName = fileName.substring(0, fileName.indexOf('@'));
            // Only the first matching frame gets the fixed class and method names. Later matches
            // keep their own and only get the shortened file name.
            StackTraceElement substitute = new StackTraceElement(
                isDynamiteErrorSubstitutred ? elem.getClassName() : "com.google.dynamite",
                isDynamiteErrorSubstitutred ? elem.getMethodName() : "dynamite_method",
                packageName,
                elem.getLineNumber()
            );

            stackTrace[i] = substitute;
            isDynamiteErrorSubstitutred = true;
          }
        }

        if (isDynamiteErrorSubstitutred) {
          // The replacement is a bare Throwable. The original type and cause are not carried over.
          Throwable rewrittenException = new Throwable(error.getMessage());
          rewrittenException.setStackTrace(stackTrace);
          return rewrittenException;
        }
      }
    }
    return error;
  }

  /**
   * Walks the root cause's frames. Once a system frame (com.android., android., java.) has been
   * seen, any later frame from this handler class triggers addMessageFrame. Example: an app frame,
   * then android.os.Looper.loop, then runLooper means the crash came through the nested loop.
   */
  public static Throwable filterStackTrace(Throwable exception) {
    boolean isSystemClass = false;
    Throwable rootCause = CallerFormatter.getRootCause(exception);
    ArrayList<StackTraceElement> stackTrace = new ArrayList<>(Arrays.asList(rootCause.getStackTrace()));
    for (StackTraceElement frame : stackTrace) {
      String className = frame.getClassName();
      if (className.startsWith("com.android.") || className.startsWith("android.")
          || className.startsWith("java.")) {
        isSystemClass = true;
      } else if (isSystemClass) {
        if (className.contains(ZenrolioExceptionHandler.class.getSimpleName())) {
          addMessageFrame(exception, rootCause, stackTrace);
          // The list was just modified, so iteration must stop here or the next step would fail.
          break;
        }
      }
    }
    // Returns the same object. Any change is made on its root cause.
    return exception;
  }

  @Override
  public void addClassifier(ExceptionClassifier classifier) {
    classifiers.add(classifier);
  }

  /**
   * The first non-null code wins. Null means no classifier recognised the throwable.
   */
  private String findErrorCode(Throwable throwable) {
    for (ExceptionClassifier classifier : classifiers) {
      String errorCode = classifier.getErrorCode(throwable);
      if (errorCode != null) {
        return errorCode;
      }
    }
    return null;
  }

  @Override
  public void installUncaughtHandler() {
    // Does nothing if the relay is still the default, which it is right after construction.
    if (Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionRelay) {
      return;
    }
    Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionRelay());
  }

  /**
   * Once this returns, runLooper loops again. Once it throws, the main loop ends and the exception
   * reaches the thread's uncaught handler.
   */
  protected void handleFatal(Throwable exception) {
    String errorCode = findErrorCode(exception);
    // Classification happens before filtering because filtering can put a "Message" frame at index
    // 0 of the root cause. Some classifiers read getStackTrace()[0], and those checks would then
    // fail.
    exception = filterStackTrace(exception);
    if (errorCode != null) {
      reportError(errorCode, exception);
    } else {
      if (services != null) {
        services.setExceptionThrown();
      }
      SessionTracker.endSession();
      // RuntimeExceptions are rethrown as they are. Checked exceptions and Errors are wrapped.
      if (exception instanceof RuntimeException) {
        throw (RuntimeException)exception;
      }
      throw new RuntimeException(exception);
    }
  }

  /**
   * Does nothing until a reporter is set. Otherwise it logs the tag as session state "Task" and
   * then the exception.
   */
  private void reportError(String tag, Throwable throwable) {
    if (errorReporter != null) {
      errorReporter.logSessionState("Task", tag);
      errorReporter.logException(throwable);
    }
  }

  // перезапускает цикл сообщений главного потока после каждого перехваченного исключения
  private void runLooper() {
    do {
      try {
        // Normally never returns. A throwing message exits here, and the loop restarts after a
        // handled crash.
        Looper.loop();
      } catch (Throwable throwable) {
        handleFatal(throwable);
      }
    } while (true);
  }

  @Override
  public void setServices(DefaultLaunchInfo services) {
    this.services = services;
  }

  @Override
  public void setErrorReporter(Analytics reporter) {
    errorReporter = reporter;
  }

  protected void startLooperOnMainThread() {
    // Front of the queue, so the nested loop starts before any other pending main-thread message.
    new Handler(Looper.getMainLooper()).postAtFrontOfQueue(this::runLooper);
  }

  /**
   * Returns a fixed code for each recognised crash signature, matched mostly on root-cause type
   * and message text, with some checks on the top frame's class and method. Checks run in order
   * and the first match wins; for example, a SecurityException mentioning WAKE_LOCK returns the
   * first code.
   */
  private static final class KnownErrorClassifier implements ExceptionClassifier {
    @Override
    public String getErrorCode(Throwable exception) {
      Throwable realException = CallerFormatter.getRootCause(exception);
      if (realException instanceof SecurityException) {
        String msg = realException.getMessage();
        if (msg != null) {
          if (msg.contains("android.permission.WAKE_LOCK")) {
            return "RD-394";
          }
          if (msg.contains("android.permission.WRITE_SECURE_SETTINGS")) {
            return "CP-2029";
          }
          if (msg.contains("Permission Denial: starting Intent")) {
            return "RD-1910";
          }
        }
      }
      if (realException instanceof IllegalStateException && realException.getMessage() != null
          && realException.getMessage().contains("IAB helper is not set up")) {
        return "RD-452";
      }
      if ((realException instanceof NullPointerException) && realException.getStackTrace()[0].getClassName().contains(
          "PhysicalDisplayAndroid") && realException.getStackTrace()[0].getMethodName().contains("updateFromDisplay")) {
        return "ACP-782";
      }
      if ((realException instanceof NullPointerException) && realException.getMessage() != null &&
          realException.getMessage().contains("com.rfm.sdk.AdState$AdStateRO.isAdInterstitial()")) {
        return "RD-544";
      }
      if ((realException instanceof WindowManager.BadTokenException) && realException.getMessage() != null) {
        String msg = realException.getMessage();
        if (msg.contains("Unable to add window -- token android.os.BinderProxy")) {
          return "RD-532";
        }
      }
      if ((realException instanceof TransactionTooLargeException) && realException.getMessage() != null) {
        String msg = realException.getMessage();
        if (msg.contains("data parcel size")) {
          return "RD-532";
        }
      }
      // Unlike the other checks, this one reads the outer exception rather than the root cause.
      if (exception instanceof IllegalArgumentException && exception.getMessage() != null && exception.getMessage()
          .contains("pointerIndex out of range")) {
        return "CU-418";
      }
      if (realException instanceof NullPointerException && realException.getStackTrace()[0].getClassName().contains(
          "AnimatorSet") && realException.getStackTrace()[0].getMethodName().contains("start")) {
        return "CU-1459";
      }
      if ((realException instanceof ClassNotFoundException) && realException.getMessage() != null
          && realException.getMessage().contains("Didn't find class") && realException.getMessage().contains(
          "GeoIpCheckRequestService")) {
        return "RD-973";
      }
      // Applies only on API levels 31 to 33, and matches the exception class by name substring.
      if ((Build.VERSION.SDK_INT == 33 || Build.VERSION.SDK_INT == 32 || Build.VERSION.SDK_INT == 31) && (realException.getClass().getName().contains(
          "CannotDeliverBroadcastException") || realException.getClass().getName().contains("RemoteServiceException"))
          && realException.getMessage() != null && realException.getMessage().contains("can't deliver broadcast")) {
        return "PC-5417";
      }
      return null;
    }
  }

  /**
   * Default uncaught handler. Exceptions on other threads are only reported. Exceptions on the
   * main thread go to the handler that was default before this one.
   */
  private class UncaughtExceptionRelay implements Thread.UncaughtExceptionHandler {
    private final Thread mainThread;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    UncaughtExceptionRelay() {
      Looper mainLooper = Looper.getMainLooper();
      // If there is no main looper, the constructing thread is treated as the main thread.
      mainThread = mainLooper != null ? mainLooper.getThread() : Thread.currentThread();
      defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
      // An exception on another thread is reported and not passed on, so that thread's crash does
      // not reach the previous handler.
      if (thread != mainThread) {
        reportError("UncaughtException", error);
      } else if (defaultHandler != null) {
        defaultHandler.uncaughtException(thread, error);
      }
    }
  }
}
