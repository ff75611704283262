// Stand-in for the Flutter embedding (io.flutter is served by no registry): how the Flutter view
// is composed with what lies behind it.
package io.flutter.embedding.android;

public enum TransparencyMode {
    /**
     * Lacks the embedding's transparent constant.
     */
    opaque
}
