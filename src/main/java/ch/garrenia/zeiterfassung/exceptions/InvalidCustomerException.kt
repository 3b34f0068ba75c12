package ch.garrenia.zeiterfassung.exceptions

/**
 * The given customer has no backend the app can reach or verify.
 */
class InvalidCustomerException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
