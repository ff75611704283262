/*
 * Helpers that read arguments from a Flutter method call and turn a missing value into an
 * IllegalStateException instead of returning null.
 */
package com.zenrolio.period.plugins;

import io.flutter.plugin.common.MethodCall;

import kotlin.jvm.internal.Intrinsics;

public final class MethodCallArgsKt {
    public static final <T> T getRequiredArgument(MethodCall methodCall, String key) {
        Intrinsics.checkNotNullParameter(methodCall, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // The cast is unchecked, so a value of the wrong type passes here and fails with
        // ClassCastException only where the caller uses it.
        T t = (T) methodCall.argument(key);
        if (t != null) {
            return t;
        }
        throw new IllegalStateException(("The method call does not contain argument with the key: " + key + '.').toString());
    }

    public static final <T> T getRequiredArguments(MethodCall methodCall) {
        Intrinsics.checkNotNullParameter(methodCall, "<this>");
        T t = (T) methodCall.arguments();
        if (t != null) {
            return t;
        }
        throw new IllegalStateException("The method call does not contain arguments.".toString());
    }
}
