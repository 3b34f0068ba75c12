/*
 * Suspending wrapper that delegates disconnection to SendbirdHelper.disconnectUser.
 */
package ch.garrenia.zeiterfassung.activities.main

import ch.garrenia.zeiterfassung.helper.SendbirdHelper

internal object DisconnectSendbirdUser {
    suspend fun disconnect() {
        SendbirdHelper.disconnectUser()
    }
}
