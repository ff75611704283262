// Stand-in for the Flutter embedding (io.flutter is served by no registry): the callback through
// which an activity-aware plugin hears the answer to a runtime permission request.
package io.flutter.plugin.common;

/**
 * Declares only this listener; the embedding declares several more.
 */
public interface PluginRegistry {
    interface RequestPermissionsResultListener {
        /** Returns true when this listener handled the result. */
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
