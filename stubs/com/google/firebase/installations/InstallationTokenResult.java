/*
 * Stand-in for Firebase Installations: the auth token that FirebaseInstallations.getToken gives for
 * this installation.
 */
package com.google.firebase.installations;

public class InstallationTokenResult {

    private final String token;

    InstallationTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
