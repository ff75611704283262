package app.android;

import android.os.Looper;

/**
 * Action scheduler that invokes actions on the thread returned by the {@code Looper.getMainLooper()} static method.
 */
public class MainLooperScheduler extends LooperActionScheduler {

    /**
     * Must run on the main thread. The super call builds the handler before the check can throw.
     */
    public MainLooperScheduler() {
        super(Looper.myLooper(), Looper.myQueue());
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new UnsupportedOperationException("Must be constructed on main thread!");
        }
    }
}
