/*
 * An unchecked IllegalStateException that carries a required message; a null message fails the
 * Kotlin parameter check.
 */
package com.zenrolio.foundation.android.userinteraction.utils;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationMissingException extends IllegalStateException {
    public ConfigurationMissingException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
