/*
 * Fetches a session token remotely and reports the result to the given SessionTokenRequester;
 * request has to run in a coroutine because the fetch suspends.
 */
package ch.garrenia.zeiterfassung.activities.main

import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException

import com.sendbird.android.handler.SessionTokenRequester

import timber.log.Timber

internal class SendbirdSessionTokenRequest(
    private val activity: MainActivity,
    private val sessionTokenRequester: SessionTokenRequester
) {
    suspend fun request() {
        try {
            val sessionToken = activity.getIntranetApplication()?.repositoryManager?.loadSendbirdSessionTokenStringRemote()
            // A null token, including one from a missing application or repository manager, is
            // reported through onFail.
            if(sessionToken != null) {
                sessionTokenRequester.onSuccess(sessionToken)
            }
            else{
                sessionTokenRequester.onFail()
            }
        }
        catch (exp: UserDeactivatedException){
            Timber.d("user deactivated")
            sessionTokenRequester.onSuccess(null)
            activity.logout()
        }
        catch (exp: Exception){
            sessionTokenRequester.onFail()
        }
    }
}
