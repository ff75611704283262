/*
 * Stand-in for Google Play services tasks: the callback a Task runs when it completes, whether it
 * succeeded or failed.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
