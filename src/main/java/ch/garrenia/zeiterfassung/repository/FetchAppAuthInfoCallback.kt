/*
 * Turns AppAuth's callback for fetching the service configuration into the result of a suspended
 * coroutine. On failure it resumes the coroutine with the reported exception, or with a
 * NullPointerException when neither a configuration nor an error arrived. On success it replaces
 * the manager's AuthState with a new one built from the configuration before resuming. Any tokens
 * held in the previous state are discarded.
 */
package ch.garrenia.zeiterfassung.repository

import kotlinx.coroutines.CancellableContinuation
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class FetchAppAuthInfoCallback(
    private val continuation: CancellableContinuation<AuthorizationServiceConfiguration>,
    private val manager: RepositoryManager,
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {

    override fun onFetchConfigurationCompleted(
        serviceConfiguration: AuthorizationServiceConfiguration?,
        ex: AuthorizationException?
    ) {
        // The error is checked first, so a reported exception wins even if a configuration was
        // also supplied.
        if (ex != null) {
            if (Timber.treeCount > 0) {
                Timber.e(ex, "failed to fetch configuration")
            }
            continuation.resumeWithException(ex)
            return
        }
        if (serviceConfiguration == null) {
            if (Timber.treeCount > 0) {
                Timber.e("failed to fetch configuration")
            }
            continuation.resumeWithException(NullPointerException("serviceConfiguration was null."))
            return
        }

        if (Timber.treeCount > 0) {
            Timber.d(serviceConfiguration.toJsonString())
        }
        // The state is set before resume, so code that runs after the suspension already sees the
        // new AuthState.
        manager.authState = AuthState(serviceConfiguration)
        continuation.resume(serviceConfiguration)
    }
}
