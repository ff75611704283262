/*
 * Stand-in for Firebase In-App Messaging: the action of an in-app message that the user clicked, as
 * handed to click listeners. The app reads nothing from it.
 */
package com.google.firebase.inappmessaging.model;

/**
 * Lacks the SDK's getActionUrl.
 */
public class Action {
}
