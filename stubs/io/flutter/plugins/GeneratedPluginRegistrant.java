// Stand-in for the Flutter embedding (io.flutter is served by no registry): the Flutter tooling
// generates this class to register the plug-ins of the app's Dart packages. This repository has
// none of those packages, so it registers no plug-in.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
