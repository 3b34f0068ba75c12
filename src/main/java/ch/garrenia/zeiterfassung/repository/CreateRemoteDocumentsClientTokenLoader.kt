/*
 * Returns the manager's valid access token, or null when none exists.
 */
package ch.garrenia.zeiterfassung.repository

internal class CreateRemoteDocumentsClientTokenLoader (
    private val receiver: RepositoryManager,
) {
    internal suspend fun invoke() : String? {
        return receiver.loadValidAccessToken()
    }
}
