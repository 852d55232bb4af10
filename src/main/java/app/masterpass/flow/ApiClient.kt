/*
 * Builds and sends HTTP calls for a request type and decodes their JSON replies. sendRequest
 * builds the URL from the configured base URL, the endpoint path and the query pairs, then sets
 * the method, headers and body and enqueues the call on one shared OkHttp client. ResponseCallback
 * runs later on an OkHttp thread and passes the outcome to a ResponseHandler. The companion's
 * correlationId links calls: a 202 reply, or a 200 reply to a verify URL, stores the reply's id,
 * and the next VERIFY or RESEND_OTP request sends it back. Each reply clears the stored id once
 * its body is read.
 */
package app.masterpass.flow

import com.fullstory.instrumentation.InstrumentInjector
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.models.validateflow.VerifyResponse
import com.mirovia.turkiye.mp.Events
import com.mirovia.turkiye.response.ServiceError
import java.io.IOException
import java.net.URI
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class ApiClient {

    /**
     * Body logging is on only when the debug flag returns exactly true, so a null flag counts as
     * off; the Authorization header is masked in any logged output.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        redactHeader("Authorization")
        level = if (MasterPass.isDebugEnabled() == true) {
            HttpLoggingInterceptor.Level.BODY
        } else {

            HttpLoggingInterceptor.Level.NONE

        }
    }



    /**
     * Each timeout is 20 seconds, and callTimeout also caps the whole call, retries and redirects
     * included, at that limit. The logging interceptor is added after the instrumentation hook
     * registers its network interceptor.
     */
    private val client: OkHttpClient = OkHttpClient.Builder().apply {
        InstrumentInjector.okhttp_addNetworkInterceptor(this)
        connectTimeout(20L, TimeUnit.SECONDS)
        writeTimeout(20L, TimeUnit.SECONDS)
        readTimeout(20L, TimeUnit.SECONDS)
        callTimeout(20L, TimeUnit.SECONDS)
        addInterceptor(loggingInterceptor)
    }.build()





    /**
     * Returns the enqueued Call so the caller can cancel it; the result arrives only through
     * callback, on an OkHttp worker thread.
     */
    fun sendRequest(
        requestType: RequestType,
        queryJson: HashMap<String, Any>?,
        body: String?,

        callback: ResponseHandler,
    ): Call {



            val baseUrl: String =   MasterPass.baseUrl
            var url: String =  baseUrl + requestType.endPoint.path


        // Checked on the base URL plus endpoint path before any query is appended, so a match in
        // any letter case in either part marks the request; the flag later lets a 200 reply store
        // the correlation id.
        val isVerifyRequest= url.contains("verify", ignoreCase = true)


            MasterPass.logs?.invoke("HTTP Method: ${HttpMethods.displayName(requestType.requestType)}")


            // Pairs are appended one at a time: the URI is parsed again, the new key=value is
            // joined to the existing query with &, and the URI is rebuilt. Example: .../x?a=1 with
            // {b: 2} gives .../x?a=1&b=2. Values go through toString(), the multi-argument URI
            // constructor quotes illegal characters, and the order follows the HashMap.
            if (queryJson != null) {
                for ((key, value) in queryJson) {
                    var query = "$key=$value"
                    val oldURI = URI(url)
                    val oldQuery = oldURI.query

                    if (oldQuery != null) {
                        query = "${oldQuery}&$query"
                    }

                    val newURI = URI(
                        oldURI.scheme,
                        oldURI.authority,
                        oldURI.path, query,
                        oldURI.fragment
                    )
                    url = newURI.toString()
                }
            }

            MasterPass.logs?.invoke("URL: $url")

            val request = Request.Builder().url(url)

            // Method 2 is sent with no body even when one is given; other methods get the body as
            // JSON, and with a null body the builder keeps its default GET.
            val method = requestType.requestType
            if (method == 2)
                request.method(HttpMethods.methodName(method), null)

            else if (body != null) {
                request.method(
                    HttpMethods.methodName(method),
                    body.toRequestBody(JSON_MEDIA_TYPE)
                )
            }


            // Endpoint headers with null values are skipped.
            for ((key, value) in requestType.header) {
                if (value != null) request.addHeader(key, value)
            }

            // The correlation id of the last response is only sent on verify and OTP resend calls
            val lastCorrelationId = correlationId
               // The companion value is read once into a local, so the null check and the header
               // use the same value.
               if(lastCorrelationId!=null && (requestType == RequestType.VERIFY || requestType == RequestType.RESEND_OTP))
            {

                request.addHeader("x-correlation-id", lastCorrelationId)
            }

        // The log line below copies the headers and replaces this value with *** before printing.
        request.addHeader("Authorization", MasterPass.tokenAuthorization)

            MasterPass.logs?.invoke(
                "Request Headers: ${request.build().headers.newBuilder().set("Authorization", "***").build()}"
            )

            MasterPass.logs?.invoke("Request Body: $body")

            MasterPass.logs?.invoke("Sending request...")




        // build() runs again here, and the builder still holds every header and body set above.
        val call = client.newCall(request.build())

        call.enqueue(ResponseCallback(
            callback,isVerifyRequest
        ))

        return call
    }




    /**
     * Turns OkHttp results into one of three handler calls: handleError for transport, MIME or
     * parse failures, handleHttpError for non-2xx JSON replies, and handleResponse for 2xx JSON
     * replies.
     */
    class ResponseCallback(private val handler: ResponseHandler,
                           private val isVerifyRequest : Boolean
    ) : Callback {

        /**
         * Network failures, timeouts and cancellation arrive here and are reported with the
         * ResponseDecodeFailure code; the message is wrapped only when the exception has one.
         */
        override fun onFailure(call: Call, e: IOException) {

            MasterPass.logs?.invoke("Response onFailure: $e")

            handler.handleError(
                ServiceError(
                    MPError.ResponseDecodeFailure,
                    e.message?.let { ErrorMessages.describeError(MPError.ResponseDecodeFailure, it) }))

        }


        override fun onResponse(call: Call, response: Response) {
            try {

                // The body can be read only once, so the raw string is kept for logging, parsing
                // and passing on.
                val jsonString = response.body?.string()

                correlationId=null
                // Only the media type counts, so JSON with parameters such as a charset passes.
                val contentType = response.body?.contentType()
                if (contentType?.type != "application" || contentType.subtype != "json") {

                    MasterPass.logs?.invoke("Response: $jsonString")
                    // A non-JSON reply stops here whatever its status code, with no message and
                    // before any parsing; a missing body or content type also ends up here.
                    handler.handleError(
                        ServiceError(
                            MPError.WrongMimeType
                        )
                    )

                    return
                }

                // Every JSON reply is parsed as MPResponse<VerifyResponse>, even for non-verify
                // calls, because the envelope's correlationId and exception are read below; a
                // parse error jumps to the catch.
                val mpResponse: MPResponse<VerifyResponse> = Gson().fromJson(
                    jsonString,
                    object : TypeToken<MPResponse<VerifyResponse>>() {}.type
                )




                if (response.isSuccessful) {

                    MasterPass.logs?.invoke("Response: $jsonString")


                    // A 202 reply stores the correlation id, updates VerifyUrls from the headers
                    // and result, and fires one event for a result code of 5001, 5010, 5009, 5000
                    // or 5008. Any other code, or a null code, fires nothing, and a null result
                    // makes the cast throw into the catch.
                    if (response.code == 202) {

                        correlationId = mpResponse.correlationId
                        val result = mpResponse.result as VerifyResponse

                        VerifyUrls.update(response.headers, mpResponse.result as VerifyResponse)

                        val responseCode = result.responseCode
                        if (responseCode != null) {

                            when (responseCode.toInt()) {

                                5001 ->

                                    EventFirer.fireEvent(Events.CARD_VERIFY_REQUIRED)
                                5010 ->

                                    EventFirer.fireEvent(Events.THREE_D_REQUIRED)


                                5009 ->

                                    EventFirer.fireEvent(Events.LOAN_URL_REQUIRED)

                                5000 ->

                                    EventFirer.fireEvent(Events.RTA_REQUIRED)

                                5008 ->

                                    EventFirer.fireEvent(Events.OTP_REQUIRED)
                            }
                        }

                    } else if (response.code == 200 && isVerifyRequest) {

                        // Other 2xx replies, and 200 replies to non-verify URLs, leave the
                        // correlation id cleared.
                        correlationId = mpResponse.correlationId

                        VerifyUrls.update(response.headers, mpResponse.result as VerifyResponse)
                    }
                    // The handler gets the raw JSON string rather than the parsed envelope, and
                    // decodes it to its own type.
                    handler.handleResponse(jsonString)

                } else {

                    MasterPass.logs?.invoke("Response Error: ${jsonString}")

                    // Only the parsed exception object is passed on, so a null exception is left
                    // for the handler to deal with.
                    handler.handleHttpError(mpResponse.exception)
                }

            } catch (e: Exception) {
                MasterPass.logs?.invoke("Response Exception :$e")
                // Catches parse errors, cast failures and anything thrown by the handler calls
                // above, so an exception from the handler is reported back to that same handler as
                // a decode failure.
                handler.handleError(
                    ServiceError(
                        MPError.ResponseDecodeFailure,
                        e.message?.let { ErrorMessages.describeError(MPError.ResponseDecodeFailure, it) }))
            }
        }
    }

    companion object {

        /**
         * Shared by all ApiClient instances and callbacks; it holds the id from the latest 202
         * reply or verify 200 reply.
         */
        private var correlationId: String?=null

        /**
         * Used as the body type for every method except method 2.
         */
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
