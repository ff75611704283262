// Stand-in for the Flutter embedding (io.flutter is served by no registry): a named channel on a
// BinaryMessenger. Its handler receives the calls the messenger delivers on that name; invokeMethod
// sends a call toward Dart, which the messenger records since no Dart side runs here.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** A null handler unregisters the channel: later calls get notImplemented. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /**
     * No reply ever comes back; the embedding also offers an overload taking a Result for Dart's
     * answer.
     */
    public void invokeMethod(String method, Object arguments) {
        messenger.sendToDart(name, new MethodCall(method, arguments));
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The reply to one call: exactly one of these is called. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
