package flutter.errors

import com.zenrolio.redist_analytics.utils.UnhandledFlutterException

/**
 * Converts an exception reported from Dart as a map of message and trace frames
 * into a Java exception with an equivalent stack trace.
 */
object ExceptionConverter {
    // Collapses a multi-line message into a single line of trimmed parts.
    private fun normalizeMessage(message: String): String {
        if (!message.contains("\n"))
            return message.trim()
        return message.split("\n").joinToString(" ", transform = String::trim)
    }

    // Builds a stack frame from a Dart frame's "uri", "member" and "line" entries.
    private fun toStackTraceElement(map: Map<String, Any>): StackTraceElement {
        var uri = map["uri"] as? String ?: ""
        if (uri.indexOf(':') != -1)
            // Only the text after the first colon is kept, so "package:app/src/a.dart" becomes
            // "app/src/a.dart", giving file "a.dart" and class "app.src.a.dart".
            uri = uri.substring(uri.indexOf(':') + 1)
        val fileName = if (uri.contains(".dart")) {
            if (uri.indexOf('/') == -1)
                uri else
                uri.substring(uri.lastIndexOf('/') + 1, uri.length)
        } else {
            ""
        }
        var className = uri.replace('/', '.')
        val member = map["member"] as? String ?: ""
        var methodName = member
        if (member.indexOf('.') != -1) {
            // Splits at the first dot only, so "Foo.bar.baz" yields class suffix "Foo" and method
            // "bar.baz".
            className += "." + member.substring(0, member.indexOf('.'))
            methodName = member.substring(member.indexOf('.') + 1)
        }
        // A missing or non-Int "line" entry throws here.
        val lineNumber = map["line"] as Int

        return StackTraceElement(className, methodName, fileName, lineNumber)
    }

    fun toException(exception: Map<String, Any>, unhandled: Boolean): Exception {
        val message = normalizeMessage(exception["message"] as String)
        val trace = exception["trace"] as List<Map<String, Any>>

        val ownException =
            if (unhandled) UnhandledFlutterException(message) else
            RuntimeException(message)

        // Replaces the trace captured at construction with the Dart frames.
        ownException.stackTrace = trace.map(ExceptionConverter::toStackTraceElement).toTypedArray()

        return ownException
    }
}
