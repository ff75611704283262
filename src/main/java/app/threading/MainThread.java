/*
 * Holds the main Looper and its thread. Both are read once during class initialization and are
 * final afterwards.
 */
package app.threading;

import android.os.Looper;

public final class MainThread {
    public static final Looper mainLooper;

    public static final Thread mainThread;

    static {
        Looper looper = Looper.getMainLooper();
        mainLooper = looper;
        Thread thread = mainLooper.getThread();
        mainThread = thread;
    }
}
