package ch.garrenia.zeiterfassung.exceptions

/**
 * The backend answered, but with a response the app cannot use.
 */
class BackendResponseException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
