/*
 * Sends each backend call as a POST to a path under baseUrl, with appId as a query parameter and a
 * body made by contentFactory from the payload's input and headers, then turns the returned
 * Response variant into a domain result. Experiments, offer, analytics config and identification
 * bodies are parsed by jsonParser, while receipt verification and messaging config are read inline
 * with JSONObject. The client keeps no state beyond its injected collaborators, so each call
 * builds and sends its own request.
 */
package analytics.backend

import com.eltenix.analytics.external.anticheat.DTDReceiptStatus
import com.eltenix.analytics.external.anticheat.DTDVerifyResponse
import com.eltenix.analytics.internal.backend.BackendConfig
import com.eltenix.analytics.internal.backend.ConfigErr
import com.eltenix.analytics.internal.backend.ConfigNoConnection
import com.eltenix.analytics.internal.logger.Logger
import com.eltenix.analytics.internal.network.INetwork
import com.eltenix.analytics.internal.network.IRequest
import com.eltenix.analytics.internal.network.IRequestBuilder
import com.eltenix.analytics.internal.network.Response
import content.ContentFactory
import messaging.MessagingConfig
import messaging.PushButton
import messaging.PushCategory
import org.json.JSONObject

class BackendClient(
    private val network: INetwork,
    private val contentFactory: ContentFactory,
    private val jsonParser: JsonParser
) : BackendApi {
    /**
     * A computed getter with no backing field, so every access yields the same host, and every
     * endpoint below appends its path to it.
     */
    val baseUrl: String
        get() = "https://statgw.eltenix.com"



    /**
     * Maps the response's numeric status to a receipt status and pairs it with the
     * verificationResult text. Parsing sits inside the try, so a body that is not valid JSON or
     * lacks "status" makes org.json throw, and the call ends as ReceiptInternalError.
     */
    override fun verifyPayment(appId: String, message: RequestPayload): DTDVerifyResponse {
        val requestBuilder: IRequestBuilder = network.post("$baseUrl/v2/verify/payment")
        requestBuilder.setQueryParam("appId", appId)
        requestBuilder.setContent(contentFactory.create(message.input, message.headers))
        val request: IRequest = requestBuilder.build()
        try {
            val response: Response = request.send()
            if (response is Response.ResponseResult) {
                val json = JSONObject(response.result)
                val statusId = json.getLong("status")
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case becomes an empty string rather than an exception.
                val verificationResult = if (json.isNull("verificationResult")) "" else json.getString("verificationResult")
                // Only 0 and 1 mean valid and not valid. Both 2 and any other code, say 7, give
                // ReceiptServerError.
                val status = when (statusId) {
                    0L -> DTDReceiptStatus.ReceiptValid
                    1L -> DTDReceiptStatus.ReceiptNotValid
                    2L -> DTDReceiptStatus.ReceiptServerError
                    else -> DTDReceiptStatus.ReceiptServerError
                }
                val dtdVerifyResponse = DTDVerifyResponse(status, verificationResult)
                Logger.info("[Backend Module] Receipt verification result: \n\t$dtdVerifyResponse", null)
                return dtdVerifyResponse
            } else if (response is Response.ResponseError) {
                Logger.error("[Backend Module] Failed to send receipt, status code: " + response.responseCode, null)
            } else {
                Logger.error("[Backend Module] Failed to send receipt", null)
                return DTDVerifyResponse(DTDReceiptStatus.ReceiptInternalError, null)
            }
            return DTDVerifyResponse(DTDReceiptStatus.ReceiptServerError, null)
        } catch (e: Exception) {
            Logger.error("[Backend Module] Can't build request for verification of receipt. Error:", e)
            return DTDVerifyResponse(DTDReceiptStatus.ReceiptInternalError, null)
        }
    }

    /**
     * Read errors, a null connection, DoNotRetryIdentification and HTTP errors are all reported as
     * ExperimentsNoConnection. Only variants not listed here yield ExperimentsErr.
     */
    override fun fetchExperiments(appId: String, message: RequestPayload): ExperimentsResponse {
        val requestBuilder = network
            .post("$baseUrl/v2/remoteconfig/experiments")
        requestBuilder.setQueryParam("appId", appId)
        requestBuilder.setContent(contentFactory.create(message.input, message.headers))
        return requestBuilder.build().send()
            .let {
                when(it) {
                    is Response.ResponseResult -> jsonParser.parseExperiments(it.result)
                    is Response.DoNotRetryIdentification -> ExperimentsNoConnection
                    is Response.ResponseDataReadError -> ExperimentsNoConnection
                    is Response.ResponseConnectionNull -> ExperimentsNoConnection
                    is Response.ResponseError -> {
                        Logger.error("${it.responseCode} ${it.responseMessage}", null)
                        ExperimentsNoConnection
                    }
                    else -> ExperimentsErr
                }
            }
    }

    /**
     * Same flow as fetchExperiments, except that DoNotRetryIdentification is not matched, so it
     * lands in the else branch and yields OfferErr instead of OfferNoConnection.
     */
    override fun fetchOffer(appId: String, message: RequestPayload): OfferResponse
    {
        val requestBuilder = network
            .post("$baseUrl/v2/remoteconfig/offer")
        requestBuilder.setQueryParam("appId", appId)
        requestBuilder.setContent(contentFactory.create(message.input, message.headers))
        return requestBuilder.build().send()
            .let {
                when(it) {
                    is Response.ResponseResult -> jsonParser.parseOffer(it.result)
                    is Response.ResponseDataReadError -> OfferNoConnection
                    is Response.ResponseConnectionNull -> OfferNoConnection
                    is Response.ResponseError -> {
                        Logger.error("${it.responseCode} ${it.responseMessage}", null)
                        OfferNoConnection
                    }
                    else -> OfferErr
                }
            }
    }

    /**
     * reportUuid is attached as the request identifier and repeated in each log line, so a failed
     * report can be matched to its send. Every non-result variant counts as Failure, but only HTTP
     * and read errors are logged.
     */
    override fun sendReport(appId: String, message: RequestPayload, reportUuid: String): ReportResult {
        val requestBuilder = network
            .post("$baseUrl/v2/analytics/report")
        requestBuilder.setQueryParam("appId", appId)
        requestBuilder.setContent(contentFactory.create(message.input, message.headers))
        requestBuilder.setRequestIdentifier(reportUuid)
        val request = requestBuilder.build()

        return request.send().let {
                when(it) {
                    is Response.ResponseResult -> ReportResult.Success
                    is Response.ResponseError -> {
                        // The failed package is logged on its own, before the line with the status
                        // code.
                        Logger.error(it.failedPackage, null)
                        Logger.error("Failed to send Report [$reportUuid] with status code: ${it.responseCode} ${it.responseMessage}", null)
                        ReportResult.Failure
                    }
                    is Response.ResponseDataReadError -> {
                            Logger.error("Report [$reportUuid] submission failed: ${it.message}", null)
                            ReportResult.Failure
                        }
                    else -> ReportResult.Failure
                }
            }
    }

    /**
     * Mirrors fetchOffer: read errors, a null connection and HTTP errors give ConfigNoConnection,
     * and any other non-result variant gives ConfigErr.
     */
    override fun fetchAnalyticsConfig(appId: String, message: RequestPayload): BackendConfig {
        val requestBuilder = network
            .post("$baseUrl/v2/analytics/config")
        requestBuilder.setQueryParam("appId", appId)
        requestBuilder.setContent(contentFactory.create(message.input, message.headers))
        return requestBuilder.build().send()
            .let {
                when(it) {
                    is Response.ResponseResult -> jsonParser.parseConfig(it.result)
                    is Response.ResponseDataReadError -> ConfigNoConnection
                    is Response.ResponseConnectionNull -> ConfigNoConnection
                    is Response.ResponseError -> {
                        Logger.error("${it.responseCode} ${it.responseMessage}", null)
                        ConfigNoConnection
                    }
                    else -> ConfigErr
                }
            }
    }

    /**
     * Any non-result response yields an empty MessagingConfig. A result is walked as
     * pushCategories.categories, where each category carries an id and a buttons array.
     */
    override fun fetchMessagingConfig(appId: String, message: RequestPayload): MessagingConfig {
        val requestBuilder = network
            .post("$baseUrl/v2/messaging/config")
        requestBuilder.setQueryParam("appId", appId)
        requestBuilder.setContent(contentFactory.create(message.input, message.headers))


        val request = requestBuilder.build()
        return request.send()
            .let {
                when(it) {
                    is Response.ResponseResult -> {
                        val response = MessagingConfig()
                        val resultJSON = JSONObject(it.result)
                        val pushCategories = resultJSON.getJSONObject("pushCategories")
                        val categoriesVersion = pushCategories.getLong("version")
                        val categoriesArr = pushCategories.getJSONArray("categories")
                        val categoriesCount = categoriesArr.length()
                        // Categories and their buttons are appended in the order the server lists
                        // them. A body with two categories of three buttons each gives two
                        // PushCategory entries holding three PushButton objects apiece.
                        for(i in 0 until categoriesCount) {
                            val category = categoriesArr.getJSONObject(i)
                            val categoryId = category.getString("id")
                            val buttonsArr = category.getJSONArray("buttons")
                            val buttons = mutableListOf<PushButton>()
                            val buttonsCount = buttonsArr.length()
                            for(k in 0 until buttonsCount) {
                                // Each button must be an object with id, activationMode and text
                                // strings, and getString throws JSONException for an absent key.
                                val btn = buttonsArr.get(k) as JSONObject
                                buttons.add(
                                    PushButton(
                                        btn.getString("id"),
                                        btn.getString("activationMode"),
                                        btn.getString("text")
                                    )
                                )
                            }
                            response.categories.add(PushCategory(categoryId, buttons))
                        }

                        response
                    }
                    else -> MessagingConfig()
                }
            }
    }

    /**
     * Unlike the fetch methods, an HTTP error keeps its code and message inside
     * IdentificationError. A null connection and any other unmatched variant fall to the else
     * branch and give DelayedRunner.
     */
    override fun identify(appId: String, message: RequestPayload): IdentificationResponse {
        val requestBuilder = network.post("$baseUrl/v2/analytics/identification")
        requestBuilder.setQueryParam("appId", appId)
        requestBuilder.setContent(contentFactory.create(message.input, message.headers))
        val request = requestBuilder.build()
        return request.send().let {
            when(it) {
                    is Response.ResponseResult -> jsonParser.parseIdentification(it.result)
                    is Response.DoNotRetryIdentification -> IdentificationDoNotRetry
                    is Response.ResponseDataReadError -> IdentificationReadError
                    is Response.ResponseError -> IdentificationError(it.responseCode, it.responseMessage)
                    else -> DelayedRunner
                }
            }
    }

}
