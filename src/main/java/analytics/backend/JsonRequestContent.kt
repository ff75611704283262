/*
 * Wraps a JSON string and a header map as request content. The body is the string's UTF-8 bytes
 * and is empty exactly when the string is. Both header getters add a JSON Content-type, and
 * getBase64Headers also base64-encodes the identity headers.
 */
package analytics.backend

import android.util.Base64
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.network.IRequestContent
import java.io.UnsupportedEncodingException

class JsonRequestContent(private val input: String, private val headers: Map<String, String>) : IRequestContent {
    // Identity headers that are sent base64-encoded
    private val base64HeaderNames = listOf("DeviceId", "PreviousDeviceId", "UserId", "PreviousUserId")

    override fun getContent(): ByteArray {
        return input.toByteArray()
    }

    override fun getHeader(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        result["Content-type"] = "application/json"
        // Caller headers are copied after the default, so a caller-supplied "Content-type"
        // replaces it.
        result.putAll(headers)
        return result
    }

    override fun isEmpty(): Boolean {
        return input.isEmpty()
    }

    override fun getBase64Headers(): Map<String, String> {
        val result = mutableMapOf("Content-type" to "application/json")

        headers.forEach { (key, value) ->
            if (base64HeaderNames.contains(key)) {
                val base64value = try {
                    // Base64.DEFAULT adds newlines, which are stripped to keep the header value on
                    // one line; "abc" becomes "YWJj".
                    Base64.encodeToString(value.toByteArray(), Base64.DEFAULT).replace("\n", "")
                } catch (e: UnsupportedEncodingException) {
                    Logger.error("", e)
                    null
                }

                // If encoding failed, the raw value is sent instead, so the header stays present.
                if (base64value != null) {
                    result[key] = base64value
                } else {
                    Logger.error("Can't encode header to base64 string [$value]", null)
                    result[key] = value
                }
            } else result[key] = value
        }
        return result
    }
}
