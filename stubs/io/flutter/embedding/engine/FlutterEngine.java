// Stand-in for the Flutter embedding (io.flutter is served by no registry): an engine without a
// Dart VM. It owns the messenger the plug-ins open their channels on and the registry of plug-ins;
// getBinaryMessenger() lets a caller play the Dart side of those channels.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * Built without a Context here, unlike the embedding's engine, whose constructors all take one.
 */
public class FlutterEngine {
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();
    private final PluginRegistry plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(binaryMessenger));

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    /** Detaches every plug-in; the engine is not used afterwards. */
    public void destroy() {
        plugins.removeAll();
    }
}
