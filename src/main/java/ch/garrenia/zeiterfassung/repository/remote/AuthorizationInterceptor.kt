/*
 * Adds an Authorization header to outgoing OkHttp requests, chosen by the
 * RemoteManager.AuthorizationType tag Retrofit attaches. Untagged requests count as ACCESS_TOKEN
 * and get a Bearer header holding the provider's token. NONE passes the request through unchanged.
 */
package ch.garrenia.zeiterfassung.repository.remote

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthorizationInterceptor(private val getValidAccessToken: suspend () -> String?) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // Check if a custom tag is present, otherwise default to Bearer token
        val authorizationType =
            request.tag(RemoteManager.AuthorizationType::class.java) ?: RemoteManager.AuthorizationType.ACCESS_TOKEN

        // Create a new request with the appropriate Authorization header
        val authorizedRequest = when (authorizationType) {
            RemoteManager.AuthorizationType.ACCESS_TOKEN -> addAccessToken(request)
            RemoteManager.AuthorizationType.NONE -> addNone(request)
        }

        return chain.proceed(authorizedRequest)
    }

    private fun addNone(originalRequest: Request): Request {
        return originalRequest.newBuilder().build()

    }

    private fun addAccessToken(originalRequest: Request): Request {
        // runBlocking holds the calling OkHttp thread until the suspend provider returns, so any
        // token refresh it does finishes before the request proceeds.
        val secret = runBlocking { getValidAccessToken() }
        return originalRequest.newBuilder().header("Authorization", "Bearer $secret").build()
    }
}
