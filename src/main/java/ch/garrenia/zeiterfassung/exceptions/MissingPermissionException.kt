package ch.garrenia.zeiterfassung.exceptions

/**
 * The backend refused the request for the logged in user (HTTP 403).
 */
class MissingPermissionException(message: String? = null) : Exception(message)
