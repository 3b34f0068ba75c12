/*
 * Builds Retrofit service clients for two endpoint kinds: a data client with scalar and JSON
 * conversion, a 20-second timeout and body logging, and a documents client with no converters, no
 * timeout and line-only logging. Both public factories go through createRetrofitClient and
 * createOkHttpClient, and the isDataClient flag decides each difference. The caller's token loader
 * is handed to the authorization interceptor, and 401 or 403 responses become exceptions.
 */
package ch.garrenia.zeiterfassung.repository.remote

import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

object RemoteManager {

    enum class AuthorizationType {
        ACCESS_TOKEN, NONE
    }

    fun createDataClient(
        baseUrl: String,
        isDebug: Boolean,
        loadValidAccessToken: suspend () -> String?,
    ): RetrofitClient {
        val retrofit = createRetrofitClient(true, baseUrl, isDebug, loadValidAccessToken)
        return retrofit.create(RetrofitClient::class.java)
    }

    fun createDocumentsClient(
        baseUrl: String,
        isDebug: Boolean,
        loadValidAccessToken: suspend () -> String?,
    ): DocumentsClient {
        val retrofit = createRetrofitClient(false, baseUrl, isDebug, loadValidAccessToken)
        return retrofit.create(DocumentsClient::class.java)
    }

    private fun createRetrofitClient(
        isDataClient: Boolean,
        baseUrl: String,
        isDebug: Boolean,
        loadValidAccessToken: suspend () -> String?,
    ): Retrofit {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)

        // Retrofit tries converters in the order they were added, so the scalars converter claims
        // String and primitive types first and Moshi handles the rest; the documents client keeps
        // only Retrofit's built-in converters.
        if (isDataClient) {
            retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
            retrofitBuilder.addConverterFactory(MoshiConverterFactory.create())
        }

        retrofitBuilder.client(
            // Build the okHttp client which will be used to process all the retrofit calls
            createOkHttpClient(isDataClient, isDebug, loadValidAccessToken),
        )

        return retrofitBuilder.build()
    }

    private fun createOkHttpClient(
        isDataClient: Boolean,
        isDebug: Boolean,
        loadValidAccessToken: suspend () -> String?,
    ): OkHttpClient {
        val okHttpBuilder = OkHttpClient.Builder()

        /**
         * Add a logging interceptor in order to be able to print requests and responses
         */
        val logging = HttpLoggingInterceptor()
        logging.setLevel(getLogLevel(isDataClient, isDebug))
        // Added first, so this is the outermost application interceptor: it logs the request
        // before the Accept and Authorization headers are set further down the chain.
        okHttpBuilder.addInterceptor(logging)

        /**
         * Configure the timeouts used by okHttp (0 means no timeout)
         */
        val timeoutInSeconds: Long = if (isDataClient) 20 else 0

        // For example, the data client gets 20 s for both connect and read, while the documents
        // client gets 0, so slow transfers are not cut off by these two timeouts.
        okHttpBuilder.connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(timeoutInSeconds, TimeUnit.SECONDS)

        /**
         * Force the OkHttp Client to send all requests with a "Accept json" header!
         */
        if (isDataClient) {
            okHttpBuilder.addInterceptor { chain ->
                addJsonHeader(chain)
            }
        }

        // As a network interceptor it runs after every application interceptor, once for each
        // request actually sent over the network.
        okHttpBuilder.addNetworkInterceptor(
            AuthorizationInterceptor(
                getValidAccessToken = loadValidAccessToken,
            ),
        )

        /**
         * Detect if any of the defined errors are returned by the server
         */
        okHttpBuilder.addInterceptor { chain ->
            detectDefinedErrors(chain)
        }

        return okHttpBuilder.build()
    }

    private fun getLogLevel(
        isDataClient: Boolean,
        isDebug: Boolean,
    ): HttpLoggingInterceptor.Level {
        return when {
            // Release builds log nothing; in debug, isDataClient = false gives BASIC, so document
            // payloads are never printed, only request and response lines.
            !isDebug -> HttpLoggingInterceptor.Level.NONE
            isDataClient -> HttpLoggingInterceptor.Level.BODY
            else -> HttpLoggingInterceptor.Level.BASIC
        }
    }

    private fun addJsonHeader(chain: Interceptor.Chain): Response {
        // header() replaces any Accept value that a service method set instead of adding a second
        // one.
        val request = chain.request()
            .newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }

    private fun detectDefinedErrors(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Only 401 and 403 become exceptions; every other status, other errors included, is
        // returned unchanged for Retrofit to handle.
        when (response.code) {
            // handling user deactivated requests
            401 -> {
                // The message, including the fully read body, is built only when a Timber tree is
                // planted.
                if (Timber.treeCount > 0) {
                    Timber.i(
                        "User seems to be deactivated. code: ${response.code}, message: ${response.message}, body: ${response.body?.use { it.string() }}",
                    )
                }
                // Throwing here aborts the call, so the caller gets this exception instead of a
                // response.
                throw UserDeactivatedException("request returned a 401")
            }

            // handling missing permission requests
            403 -> {
                if (Timber.treeCount > 0) {
                    Timber.i(
                        "User doesn't have permission. code: ${response.code}, message: ${response.message}, body: ${response.body?.use { it.string() }}",
                    )
                }
                throw MissingPermissionException("request returned a 403")
            }
        }

        return response
    }
}
