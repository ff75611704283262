/*
 * throwNotImplemented returns Nothing, so a call can stand wherever any value is expected; its
 * message carries the class's full name.
 */
package utils

/**
 * The error when the application does not supply what a screen asks it for.
 */
object ProviderErrors {
    fun throwNotImplemented(type: Class<*>): Nothing =
        throw UnsupportedOperationException("The application does not implement ${type.name}.")
}
