package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.User

/**
 * Loads the current user from the backend.
 */
internal suspend fun RepositoryManager.updateLoggedInStateUser(): User? = loadUserRemote()
