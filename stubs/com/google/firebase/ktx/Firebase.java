// Stand-in for Firebase (not served by any registry): the receiver of the Firebase Kotlin extensions.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
