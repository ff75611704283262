// Stand-in for the Flutter embedding (io.flutter is served by no registry): implemented by a host
// activity to set up (register plug-ins on) the engine a FlutterFragment creates, and to clean up
// before that engine goes.
package io.flutter.embedding.android;

import io.flutter.embedding.engine.FlutterEngine;

public interface FlutterEngineConfigurator {
    void configureFlutterEngine(FlutterEngine flutterEngine);

    void cleanUpFlutterEngine(FlutterEngine flutterEngine);
}
