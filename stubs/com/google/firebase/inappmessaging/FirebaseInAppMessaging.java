/*
 * Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), which is not served
 * here. It keeps the click listeners the app adds, each at most once however often it is added.
 * No campaigns are fetched or shown here, so no click ever reaches them.
 */
package com.google.firebase.inappmessaging;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    private final Set<FirebaseInAppMessagingClickListener> clickListeners = new CopyOnWriteArraySet<>();

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void addClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.add(listener);
    }
}
