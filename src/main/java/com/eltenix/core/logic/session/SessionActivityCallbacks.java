/*
 * Ends a session when every tracked activity has stopped, and starts a new one when an activity
 * starts after that. The constructor starts the first session. activityStates maps each activity's
 * hashCode to whether it is started, and sessionStopped keeps an already running session from
 * being started again.
 */
package com.eltenix.core.logic.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.eltenix.core.logic.SDKClient;

import java.util.HashMap;

public class SessionActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    private boolean sessionStopped = true;
    /**
     * Entries are removed on destroy, so a destroyed activity no longer counts as started.
     */
    private HashMap<Integer, Boolean> activityStates = new HashMap<>();

    public SessionActivityCallbacks() {
        startSession();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStates.put(activity.hashCode(), true);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityStates.put(activity.hashCode(), true);
        if (sessionStopped) {
            startSession();
        }
        activityStates.put(activity.hashCode(), true);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        sessionStopped = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityStates.put(activity.hashCode(), false);
        // Example: A and B are started; A stopping leaves B true, so nothing ends; B stopping
        // makes every entry false and calls endSession.
        if (allActivitiesStopped()) {
            stopSession();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStates.remove(activity.hashCode());
    }

    private boolean allActivitiesStopped() {
        // An empty map counts as all stopped and returns true.
        for (Boolean isActive: activityStates.values()) {
            if(isActive)
                return false;
        }
        return true;
    }

    private void startSession() {
        SDKClient.getInstance().startSession();
        sessionStopped = false;
    }

    private void stopSession() {
        SDKClient.getInstance().endSession();
        sessionStopped = true;
    }
}
