// Stand-in for Google Play services tasks (not served by any registry): told the cause of a task that failed.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
