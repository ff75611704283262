/*
 * Gives access to a main-thread executor and a serial executor.
 */
package app.mainthread;

import java.util.concurrent.Executor;

import androidx.work.impl.utils.SerialExecutor;

public interface MainThreadScheduler {
   Executor getMainExecutor();
   SerialExecutor getSerialExecutor();
   void execute2(Runnable task);
}
