// Stand-in for Google Play services tasks (not served by any registry): told when a task has finished.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
