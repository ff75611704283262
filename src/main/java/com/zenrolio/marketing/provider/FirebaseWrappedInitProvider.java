/*
 * Extends Firebase's init provider so that, after Firebase's own setup, every activity start
 * registers a click listener with Firebase In-App Messaging. A click logs an InAppMessageClick
 * event and reports an external navigation to the application delegate's lifecycle object.
 */
package com.zenrolio.marketing.provider;

import android.app.Activity;
import android.app.Application;

import app.lifecycle.ActivityCreatedCallback;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import platform.AppLogger;

import app.usage.ScreenEvent;

public class FirebaseWrappedInitProvider extends FirebaseInitProvider {
    /**
     * A single listener instance is reused, so each registration passes the same object.
     */
    private final FirebaseInAppMessagingClickListener clickListener = (message, action) -> onMessageClick(message, action);

    private static void onMessageClick(InAppMessage inAppMessage, Action action) {
        AppLogger.getInstance().getAnalytics().logEvent(new ScreenEvent("InAppMessageClick"));
        ApplicationDelegateBase.getInstance().getLifecycle().onExternalNavigation();
    }

    public boolean onCreate() {
        super.onCreate();
        ((Application) getContext()).registerActivityLifecycleCallbacks(new ActivityCreatedCallback() {
            public void onActivityStarted(Activity activity) {
                FirebaseInAppMessaging.getInstance().addClickListener(FirebaseWrappedInitProvider.this.clickListener);
            }
        });
        return false;
    }
}
