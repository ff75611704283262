package app.flutter

/**
 * Where the Flutter UI starts: the Dart entrypoint the host's engine runs.
 */
object AnonymizedAssetsProvider {
    val dartEntrypoint = "main"
}
