package ch.garrenia.zeiterfassung.data

/**
 * Result of pushing a quality report; every value except SUCCESS is a failure.
 */
enum class QualitySubmitState {
    SUCCESS, // Successful push of quality report
    SENDFAILED, // Couldn't send the report
    REQUESTERROR, // Request returned with error code
    ILLEGALRETURN, // The server returned illegal data
    MISSINGPERMISSION, // The logged in user is missing the permission to send a report
    USERDEACTIVATED // The user was deactivated
}
