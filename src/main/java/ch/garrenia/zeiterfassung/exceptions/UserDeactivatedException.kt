package ch.garrenia.zeiterfassung.exceptions

/**
 * The user is no longer authorised (HTTP 401 or a failed token refresh); the app logs out.
 */
class UserDeactivatedException(message: String? = null, e: Throwable? = null) : Exception(message, e)
