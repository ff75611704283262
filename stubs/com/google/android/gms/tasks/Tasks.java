// Stand-in for Google Play services tasks (not served by any registry): runs a piece of work at once and
// gives back a Task that has completed with its value, or with the exception it threw. The Firebase
// stand-ins do only local work, so nothing here waits on a network.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable) {
        Task<TResult> task = new Task<>();
        TResult result;
        try {
            result = callable.call();
        } catch (Exception e) {
            task.complete(null, e);
            return task;
        }
        task.complete(result, null);
        return task;
    }
}
