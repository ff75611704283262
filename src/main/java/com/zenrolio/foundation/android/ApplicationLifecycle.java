package com.zenrolio.foundation.android;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import analytics.params.SessionTracker;
import logging.Log;
import logging.LogFactory;

/**
 * Wraps the process-wide lifecycle, which is at least STARTED while any activity of the app is
 * started.
 */
public class ApplicationLifecycle {
  private static Log log = LogFactory.getLog(ApplicationLifecycle.class.getSimpleName());

  private final Lifecycle registry;

  ApplicationLifecycle() {
    // The constructor registers its observer directly, so it must run on the main thread.
    registry = ProcessLifecycleOwner.get().getLifecycle();

    // добавляет лог переходов приложения
    registry.addObserver(new DefaultLifecycleObserver() {
      @Override
      public void onStart(LifecycleOwner owner) {
        log.info("application is %s", "visible");
      }

      @Override
      public void onStop(LifecycleOwner owner) {
        log.info("application is %s", "invisible");
      }

      @Override
      public void onResume(LifecycleOwner owner) {
        log.info("application is in %s", "foreground");
      }

      @Override
      public void onPause(LifecycleOwner owner) {
        log.info("application is in %s", "background");
      }
    });
  }

  private void addObserverNow(LifecycleObserver observer) {
    registry.addObserver(observer);
  }

  private void runOnMainThread(Runnable runnable) {
    // On the main thread the observer is added at once; from another thread it is posted, so it is
    // added later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
    } else {
      new Handler(Looper.getMainLooper()).post(runnable);
    }
  }

  /**
   * Добавляет наблюдателя жизненного цикла приложения в главном потоке.
   *
   * @param observer - добавляемый наблюдатель
   */
  public void addObserver(LifecycleObserver observer) {
    // The lifecycle registry accepts observers only on the main thread, hence the hop.
    runOnMainThread(() -> addObserverNow(observer));
  }

  /**
   * Проверяет, запущено ли приложение.
   *
   * @return - возвращает true, если приложение находится как минимум в состоянии
   *     {@link Lifecycle.State#STARTED}; возвращает false в противном случае.
   */
  public boolean isStarted() {
    return registry.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
  }

  /**
   * Отмечает уход из приложения по внешней ссылке (например, по нажатию на in-app сообщение).
   */
  public void onExternalNavigation() {
    log.info("application is %s", "navigating to an external target");
  }

  /**
   * Marks that the user left the app on purpose (the exit screen), so the session ends cleanly.
   */
  public void exit() {
    log.info("application is %s", "exiting");
    SessionTracker.endSession();
  }
}
