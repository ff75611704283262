/*
 * Stand-in for Firebase In-App Messaging: a shown in-app message, as handed to click listeners. The
 * app reads nothing from it.
 */
package com.google.firebase.inappmessaging.model;

/**
 * Lacks the SDK's getters.
 */
public class InAppMessage {
}
