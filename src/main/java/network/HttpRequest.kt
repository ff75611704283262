/*
 * Performs one GET or POST over HttpURLConnection and maps every outcome to a Response variant.
 * send gets the URL from UrlProvider and stores it in the url property, which describe uses for
 * logging. It then opens the connection and writes the body for POST. It classifies the status
 * code and reads the body only on success. Every branch closes the stream and disconnects, and a
 * finally block covers any connection left open.
 */
package network

import app.http.HttpMethod
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.network.IRequest
import com.eltenix.analytics.internal.network.IRequestContent
import com.eltenix.analytics.internal.network.Response
import com.eltenix.analytics.internal.utils.JsonPretty
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class HttpRequest(
    private val urlBuilder: UrlProvider,
    private val method: HttpMethod,
    private val requestContent: IRequestContent,
    private val requestIdentifier: String,
) : IRequest {

    override fun send(): Response {
        // The local url holds the connection, not the URL, and shadows the url property. The
        // property is set before opening, so log text can include it even if opening fails.
        var url = try {
            val url = urlBuilder.url()
            this.url = url
            (url.openConnection() as? HttpURLConnection)
        }
        catch (e: Exception) {
            Logger.error(describe(method, requestContent))
            return Response.ResponseDataReadError(e.message)
        }
        return try {
            if (url == null) {
                return Response.ResponseConnectionNull
            }
            url.readTimeout = 10_000 // milliseconds
            url.connectTimeout = 60_000 // milliseconds
            // For POST the body is written before connect(). getOutputStream connects implicitly,
            // so the following connect() changes nothing in that case.
            if (method == HttpMethod.POST) {
                url.requestMethod = "POST"
                writeRequest(url)
            } else {
                url.requestMethod = "GET"
            }
            url.connect()
            // Checked before the generic error branch, so a 422 never becomes ResponseError. The
            // connection caches the status, so repeated responseCode reads do not resend the
            // request.
            if (url.responseCode == 422) {
                val code = url.responseCode
                closeStream(url)
                val response = Response.DoNotRetryIdentification(code)
                url.disconnect()
                // Nulling the local after each manual cleanup keeps the finally block from closing
                // and disconnecting a second time.
                url = null
                return response
            }
            // Only 200 and 202 count as success. For example, 201 or 204 become ResponseError with
            // the request description attached.
            if (url.responseCode != HttpURLConnection.HTTP_OK && url.responseCode != HttpURLConnection.HTTP_ACCEPTED) {
                val response = Response.ResponseError(
                    url.responseCode,
                    url.responseMessage,
                    describe(method, requestContent)
                )
                closeStream(url)
                url.disconnect()
                url = null
                return response
            }
            var response: Response
            val inputStream = url.inputStream
            if (inputStream != null) {
                Logger.debug(describe(method, requestContent))
                response = readResponse(inputStream)
            } else {
                response = Response.ResponseInputNull
            }
            try {
                closeStream(url)
            } catch (e: Exception) {
            }
            url.disconnect()
            url = null
            response
        } catch (e: Exception) {
            Logger.error(describe(method, requestContent))
            // url is not nulled here, so finally closes its stream and disconnects again, with
            // close errors swallowed.
            url?.disconnect()
            Response.ResponseDataReadError(e.message)
        } finally {
            if (url != null) {
                try {
                    closeStream(url)
                } catch (e: Exception) {
                }
                url.disconnect()
            }
        }
    }

    private fun readResponse(inputStream: InputStream): Response {
        try {
            val buffer = ByteArray(4096)
            val byteArrayOutputStream = ByteArrayOutputStream()
            var count: Int
            // Reads in 4 KB chunks until read returns -1. For example, a 10,000-byte body takes
            // three reads (4096, 4096, 1808).
            while ((inputStream.read(buffer)).also { count = it } > 0) {
                byteArrayOutputStream.write(buffer, 0, count)
            }
            return Response.ResponseResult(String(byteArrayOutputStream.toByteArray()))
        } catch (e: IOException) {
            return Response.ResponseDataReadError(e.message)
        }
    }

    private fun writeRequest(url: HttpURLConnection) {
        // With empty content no headers are set and no body is sent, even for POST.
        if (requestContent.isEmpty()) return
        // Only base64Headers go on the wire. In this class the plain header map is used only for
        // the log text in describe.
        for ((key, value) in requestContent.base64Headers) {
            url.setRequestProperty(key, value)
        }
        url.doOutput = true
        url.outputStream.write(requestContent.content)
        url.outputStream.flush()
        url.outputStream.close()
    }

    private fun closeStream(urlConnection: HttpURLConnection) {
        // For status 400 and above the body is on errorStream, because getInputStream would throw
        // instead.
        if (urlConnection.responseCode >= 400) {
            urlConnection.errorStream?.close()
        } else {
            urlConnection.inputStream?.close()
        }
    }
    /**
     * Builds multi-line log text. url reads null until send sets it, and the content bytes are
     * decoded as text and pretty-printed as JSON.
     */
    private fun describe(method: HttpMethod, requestContent: IRequestContent): String = buildString {
        val headers = requestContent.header.entries.joinToString(",\n") {
            "\t\t" + it.key + ": " + it.value
        }
        val encodedHeaders = requestContent.base64Headers.entries.joinToString(",\n") {
            "\t\t" + it.key + ": " + it.value
        }
        val header = if (requestIdentifier.isNotEmpty()) {
            " Content UUID: $requestIdentifier\n"
        } else {
            ""
        }
        append("[Network Module] \n Method: ").append(method.name)
        append("\n URL: ").append(url)
        append("\n Headers: \n").append(headers)
        append("\n EncodedHeaders: \n").append(encodedHeaders)
        append('\n')
        append(header)
        append(" Content: ")
        append(JsonPretty.toPrettyJson(String(requestContent.content)))
        append('\n')
    }

    var url: URL? = null
        private set
}
