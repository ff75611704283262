/*
 * Records which kind of thread the caller is on, as two flags captured when current() runs. The
 * flags never change afterwards, so an instance describes only the thread that created it.
 */
package threading;

import android.os.Process;

/**
 * What kind of thread the caller runs on: the platform's main thread, a background-priority
 * worker thread, or neither.
 */
public class ThreadInfo {

    private final boolean mainThread;
    private final boolean backgroundThread;

    /**
     * Package-private, so code in other packages gets instances only from current().
     */
    ThreadInfo(boolean mainThread, boolean backgroundThread) {
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    /**
     * The calling thread, as the platform's AppLogger sees it.
     */
    public static ThreadInfo current() {
        boolean main = platform.AppLogger.getInstance().isMainThread();
        // A thread counts as background only when it is not the main thread and its priority value
        // is at least THREAD_PRIORITY_BACKGROUND (10). Larger values mean lower priority, so 19
        // qualifies and 0 does not. The two flags are never both true.
        return new ThreadInfo(main, !main && Process.getThreadPriority(Process.myTid()) >= Process.THREAD_PRIORITY_BACKGROUND);
    }

    public boolean isMainThread() {
        return mainThread;
    }

    public boolean isBackgroundThread() {
        return backgroundThread;
    }
}
