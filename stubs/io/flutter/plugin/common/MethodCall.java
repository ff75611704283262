// Stand-in for the Flutter embedding (io.flutter is served by no registry): a method call arriving
// on a MethodChannel, a method name plus its arguments (null, a Map of named arguments, or any value).
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The whole argument payload, cast to the caller's type. */
    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }

    /** One named argument of a Map payload; null when there are no arguments or no such key. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        // A JSONObject payload throws ClassCastException here, unlike Flutter, which reads it by
        // key.
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
