/*
 * A stateless singleton that gives two fixed answers: the Dart entrypoint name, and whether assets
 * are anonymized, which is always false.
 */
package app.flutter

/**
 * Where the Flutter UI starts: the Dart entrypoint the host's engine runs.
 */
object AnonymizedAssetsProvider {
    val dartEntrypoint = "main"

    /**
     * Whether the assets served are anonymized ones. While they are, the widgets ignore the debug
     * settings stored with the user's data (the premium-cover switch and the today override).
     * This provider serves the app's own assets with the "main" entrypoint, so nothing here is
     * anonymized.
     */
    fun isAnonymized(): Boolean = false
}
