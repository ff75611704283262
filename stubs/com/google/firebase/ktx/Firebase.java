// Stand-in for firebase-common-ktx (no version that resolves): the receiver of the Firebase Kotlin extensions.
package com.google.firebase.ktx;

public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}
