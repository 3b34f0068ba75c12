/*
 * Turns AppAuth's token callback into the result of a suspended coroutine. On success it merges
 * the response into the manager's AuthState and saves that state through the shared-preferences
 * manager.
 */
package ch.garrenia.zeiterfassung.repository

import kotlinx.coroutines.CancellableContinuation
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class LoadAppAuthTokenCallback(
    private val continuation: CancellableContinuation<TokenResponse>,
    private val manager: RepositoryManager,
) : AuthorizationService.TokenResponseCallback {

    override fun onTokenRequestCompleted(
        tokenResponse: TokenResponse?,
        ex: AuthorizationException?
    ) {
        // Only a null response counts as failure. If ex arrives together with a response, it is
        // passed to authState.update instead of failing the coroutine.
        if (tokenResponse == null) {
            if (Timber.treeCount > 0) {
                Timber.e(ex, "Token request failed.")
            }
            continuation.resumeWithException(ex ?: NullPointerException("tokenResponse was null."))
        } else {
            // When the manager has no AuthState, the token is still returned but is neither merged
            // nor saved.
            manager.authState?.let { authState ->
                authState.update(tokenResponse, ex)
                manager.sharedPreferencesManager.saveAuthState(authState)
            }
            continuation.resume(tokenResponse)
        }
    }
}
