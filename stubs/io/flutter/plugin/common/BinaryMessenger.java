// Stand-in for the Flutter embedding (io.flutter is served by no registry): the engine's message
// hub between Dart and the platform. send() plays the Dart side calling a platform channel: it hands
// the call to the handler registered on that channel and its Result back to the caller (an
// unhandled channel answers notImplemented, and a handler that throws answers an error with code "error"
// and the exception's message, as Flutter does). Calls toward Dart are recorded, since no Dart code runs here.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> sentToDart = new HashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Delivers a call from the Dart side to the handler on the named channel; what it throws becomes an error reply. */
    public void send(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            android.util.Log.e("MethodChannel#" + channel, "Failed to handle method call", e);
            result.error("error", e.getMessage(), null);
        }
    }

    void sendToDart(String channel, MethodCall call) {
        List<MethodCall> calls = sentToDart.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            sentToDart.put(channel, calls);
        }
        calls.add(call);
    }

    /** The channels that have a handler, as the Dart side can reach them. */
    public java.util.Set<String> getChannels() {
        return new java.util.TreeSet<>(handlers.keySet());
    }

    /** The calls the platform side sent toward Dart on the named channel, oldest first. */
    public List<MethodCall> getCallsSentToDart(String channel) {
        List<MethodCall> calls = sentToDart.get(channel);
        return calls == null ? new ArrayList<MethodCall>() : new ArrayList<>(calls);
    }
}
