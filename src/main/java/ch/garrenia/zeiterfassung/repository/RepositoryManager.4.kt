package ch.garrenia.zeiterfassung.repository

import android.net.Uri
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.local.SharedPreferencesManager
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.chat.RemoteSessionToken
import ch.garrenia.zeiterfassung.repository.remote.data.general.RemoteTelemetry
import com.squareup.moshi.JsonDataException
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

/**
 * The app's repository. Handles differentiating between local and remote data sources and the layer
 * between ViewModels and the data.
 */
class RepositoryManager(
    val sharedPreferencesManager: SharedPreferencesManager,
    var remoteDataClient: RetrofitClient,
    private val authService: AuthorizationService
) {
    private var authState: AuthState? = null

    companion object

    /**
     * Makes sure to prepare net credentials before executing the network call.
     */
    private suspend fun <T> withCredentials(
        loadIfNull: Boolean,
        block: suspend () -> T?
    ): T? {
        // When loadIfNull is true, block runs without any token lookup. Otherwise block runs only
        // if a token could be obtained, and null is returned without calling it. Exceptions from
        // the token lookup propagate to the caller.
        return if (loadIfNull) {
            block()
        } else {
            val credentialsUsable = loadValidAppAuthToken() != null
            if (credentialsUsable) {
                block()
            } else null
        }
    }

    /**
     * Acquires the AppAuth access token if possible and convenience-stores an updated version of
     * its authState. Doesn't log in users. Use authService.performTokenRequest for that.
     */
    @Throws(UserDeactivatedException::class, IllegalArgumentException::class, NullPointerException::class)
    private suspend fun loadValidAppAuthToken(): String? {
        // Bridges AppAuth's callback API into a suspend call. Every branch below resumes the
        // continuation exactly once, so the caller never hangs.
        return suspendCancellableCoroutine { cancellableContinuation ->
            Timber.d("loadValidAppAuthToken called")
            // The state is read from preferences only while the cached copy is null. After that,
            // the in-memory instance is reused and updated in place.
            authState = authState ?: sharedPreferencesManager.loadAuthState()
            val localAuthState = authState
            if (localAuthState != null && localAuthState.isAuthorized) {
                if (!localAuthState.needsTokenRefresh) {
                    Timber.d("loadValidAppAuthToken return current")
                    // A token that is not yet due for refresh is returned without any network
                    // round trip.
                    cancellableContinuation.resume(localAuthState.accessToken)
                } else {
                    Timber.d("loadValidAppAuthToken get new")
                    // Refreshes asynchronously and delivers the result through the callback. The
                    // coroutine stays suspended until then.
                    localAuthState.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->
                        when {
                            // The token is checked before the exception, so a non-null access
                            // token counts as success even if an exception is also passed.
                            accessToken != null -> {
                                // Persists the refreshed state so the new tokens are still there
                                // after the process restarts.
                                sharedPreferencesManager.saveAuthState(localAuthState)
                                cancellableContinuation.resume(accessToken)
                            }
                            ex != null -> {
                                Timber.e(ex, "couldn't acquire appAuth token.")
                                // Any refresh failure is surfaced as UserDeactivatedException,
                                // whatever the underlying AuthorizationException was.
                                cancellableContinuation.resumeWithException(
                                    UserDeactivatedException(e = ex)
                                )
                            }
                            idToken != null -> {
                                Timber.e("received idToken instead of accessToken from appAuth.")
                                cancellableContinuation.resumeWithException(IllegalArgumentException("idToken was returned when accessToken was expected."))
                            }
                            else -> {
                                Timber.e("all parameters of performActionWithFreshTokens were null.")
                                cancellableContinuation.resumeWithException(NullPointerException("All parameters were null in attempt to load appAuth token."))
                            }
                        }
                    }
                }
            } else {
                Timber.d("loadValidAppAuthToken not authorized")
                // Covers both "nothing stored" and "stored but not authorized". Callers treat null
                // as "no usable credentials", not as an error.
                cancellableContinuation.resume(null)
            }
        }
    }

    fun updateAuthState(authResponse: AuthorizationResponse?, ex: AuthorizationException?) {
        // Does nothing if no state has been cached yet. The update is also not written back to
        // preferences here.
        authState?.update(authResponse, ex)
    }

    fun getAppAuthEndSessionRequest(logoutRedirectUri: Uri): EndSessionRequest? {
        val authState = this.authState
        val authServiceConfig = authState?.authorizationServiceConfiguration
        // Without a loaded, authorized state there is no ID token to hint with, so no logout
        // request can be built.
        if (authState == null || authServiceConfig == null || !authState.isAuthorized) {
            return null
        }
        return EndSessionRequest.Builder(authServiceConfig)
            .setIdTokenHint(authState.idToken)
            .setPostLogoutRedirectUri(logoutRedirectUri)
            .build()
    }

    /**
     * Downloads a remote file to [targetFile]. If any error occurs during download,
     * returns null. If a file that is a MIME-Type of [expectedMimeType] is successfully downloaded,
     * returns the corresponding [File]-Object. If another MIME-Type is downloaded, returns null.
     */
    @Throws(IOException::class, UserDeactivatedException::class, MissingPermissionException::class)
    private suspend fun downloadFileRemote(
        url: String,
        expectedMimeType: String, targetFile: File,
        requiresAuthorization: Boolean,
        logKey: String = "downloadFileRemote"
    ): File? {
        // call.execute() blocks, so the request runs on the IO dispatcher rather than the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            withCredentials(requiresAuthorization) {
                Timber.d("${logKey}, $url")
                val call: Call<ResponseBody> = remoteDataClient.downloadFile(url)
                try {
                    val response: Response<ResponseBody> = call.execute()
                    // Only 200 counts as success. Other 2xx codes such as 204 fall into the error
                    // branch and yield null.
                    when (response.code()) {
                        200 -> {
                            val body = response.body()
                            if (body != null) {
                                val mimeType = body.contentType().toString()
                                Timber.d("mimetype in response header: $mimeType")

                                if (mimeType == expectedMimeType ||
                                    (expectedMimeType == "image/*" && mimeType.startsWith("image/"))
                                ) {
                                    //mime-type is all good
                                    val parsedName = (targetFile.absolutePath).replace("/", "_")
                                    // parsedName is the target path with slashes replaced, e.g.
                                    // "/data/a/b.png" becomes "_data_a_b.png". The actual
                                    // destination is still targetFile.
                                    val file: File? = writeResponseBodyToDisk(
                                        body,
                                        parsedName,
                                        targetFile,
                                        logKey
                                    )
                                    if (file != null) {
                                        Timber.d("$parsedName successfully downloaded to ${targetFile.absolutePath}")
                                        file
                                    } else {
                                        Timber.e("File download failed.")
                                        null
                                    }
                                } else {
                                    Timber.e(
                                        "$logKey: request returned wrong mimetype: ",
                                        "${mimeType}, expected: $expectedMimeType"
                                    )
                                    null
                                }
                            } else {
                                Timber.e("$logKey, response was null.")
                                null
                            }
                        }
                        else -> {
                            // Reading errorBody() consumes it, so it is read once and reused in
                            // the log line.
                            val errorMessage = response.errorBody()?.string()
                            Timber.e(
                                "$logKey: request returned unsuccessful. " +
                                        "code: ${response.code()}, message: ${response.message()}, errorMessage: $errorMessage"
                            )
                            null
                        }
                    }
                } catch (e: IOException) {
                    // IO Exception while executing rest call, i.e. socket timeout
                    Timber.e(e, "request failed")
                    // Network and parse failures are logged and reported as null rather than
                    // thrown.
                    null
                } catch (e: JsonDataException) {
                    Timber.e(e, "request failed, can't parse json response.")
                    null
                }
            }
        }
    }

    /**
     * Send telemetry data to the backend.
     */
    suspend fun sendTelemetryData(
        deviceId: String?,
        os: String?,
        osVersion: String?,
        appVersion: String?,
        pushId: String?
    ): Boolean {
        return withContext(Dispatchers.IO) {
            // No request is made at all unless the user is logged in locally.
            if (!checkIsLoggedInLocal()) {
                Timber.i("Telemetry data can't be sent when not logged in.")
                return@withContext false
            }
            val call: Call<ResponseBody> = remoteDataClient.submitTelemetryData(
                RemoteTelemetry(
                    deviceId, os, osVersion, appVersion, pushId
                )
            )
            try {
                val response: Response<ResponseBody> = call.execute()
                // Success needs both a 2xx status and a non-null body.
                return@withContext if (response.isSuccessful) {
                    if (response.body() == null) {
                        Timber.e("sendTelemetryData returned null.")
                        false
                    } else true
                } else {
                    Timber.e(
                        "sendTelemetryData returned unsuccessful. " +
                                "code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}"
                    )
                    false
                }
            } catch (e: IOException) {
                // Each caught exception falls through to the final false, so telemetry failures
                // never propagate to the caller.
                Timber.e(e, "sendTelemetryData failed to send request.")
            } catch (e: JsonDataException) {
                Timber.e(e, "sendTelemetryData returned illegal JSON.")
            } catch (e: MissingPermissionException) {
                Timber.e(e, "sendTelemetryData missing permission.")
            } catch (e: UserDeactivatedException) {
                Timber.e(e, "sendTelemetryData user was deactivated.")
            }
            // if all fails
            return@withContext false
        }
    }

    /**
     * Send support info to the backend.
     *
     * @param supportInfo A map of key - value pairs to be sent to the server.
     * @return true if the data was sent successfully, false if the response had no body,
     * null if the request was unsuccessful
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendSupportInfo(supportInfo: Map<String, String>?): Boolean? {
        return withContext(Dispatchers.IO) {
            val call: Call<ResponseBody> = remoteDataClient.submitSupportInfo(supportInfo)
            try {
                val response: Response<ResponseBody> = call.execute()
                if (response.isSuccessful) {
                    // The result has three states. True means a 2xx with a body, false means a 2xx
                    // without one, and null means a non-2xx response. IO and JSON errors are
                    // rethrown instead.
                    val success = response.body() != null
                    if (!success)
                        Timber.e("sendSupportInfo returned null.")
                    return@withContext success
                } else {
                    Timber.e(
                        "sendSupportInfo returned unsuccessful. " +
                                "code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}"
                    )
                    return@withContext null
                }
            } catch (e: IOException) {
                Timber.e(e, "sendSupportInfo failed to send request.")
                // Rethrown after logging, so the caller can tell a transport failure apart from a
                // rejected request.
                throw e
            } catch (e: JsonDataException) {
                Timber.e(e, "sendSupportInfo returned illegal JSON.")
                throw e
            }
        }
    }

    /**
     * Returns the stored Sendbird-Session-Token, or null, if no session-token has yet been stored.
     */
    fun loadSendbirdSessionTokenLocal(): String? {
        // Returns only the token string, not the whole stored object.
        return sharedPreferencesManager.loadSendbirdSessionToken()?.token
    }

    /**
     * Loads the remote Sendbird-Session-Token, and returns its String-token on success. On error
     * returns null. If [storeLocally] is true, on success, also stores the whole token object locally.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadSendbirdSessionTokenStringRemote(storeLocally: Boolean = true): String? {
        return loadSendbirdSessionTokenRemote(storeLocally)?.token
    }

    /**
     * Loads and returns the remote Sendbird-Session-Token, or null, if the request was unsuccessful.
     * If [storeLocally] is true, on success, also stores the whole token object locally.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    private suspend fun loadSendbirdSessionTokenRemote(storeLocally: Boolean = true): RemoteSessionToken? {
        return withContext(Dispatchers.IO) {
            val call: Call<RemoteSessionToken> = remoteDataClient.loadSendbirdSessionToken()
            try {
                val response: Response<RemoteSessionToken> = call.execute()
                if (response.isSuccessful) {
                    val token = response.body()
                    // A 2xx without a body returns null and leaves any previously stored token
                    // untouched.
                    if (storeLocally && token != null) {
                        sharedPreferencesManager.saveSendbirdSessionToken(token)
                    }
                    return@withContext token
                } else {
                    Timber.e(
                        "loadSendbirdSessionTokenRemote returned unsuccessful. " +
                                "code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}"
                    )
                    return@withContext null
                }
            } catch (e: IOException) {
                Timber.e(e, "loadSendbirdSessionTokenRemote failed to send request.")
                // Unlike the download path, failures here are rethrown after logging.
                throw e
            } catch (e: JsonDataException) {
                Timber.e(e, "loadSendbirdSessionTokenRemote returned illegal JSON.")
                throw e
            }
        }
    }

}
