/*
 * Wraps the java.time ISO parsers for Instant, LocalDateTime and LocalDate so that malformed text
 * does not throw. Each type has two variants. One returns a fallback value, which is null unless
 * one is given. The other passes the DateTimeParseException to a callback and returns whatever
 * that callback produces.
 */
package ch.garrenia.zeiterfassung.helper

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeParseException

object DateTimeHelper {

    /**
     * Only DateTimeParseException is caught, so any other exception from parse still reaches the
     * caller.
     */
    fun parseInstantSafely(source: CharSequence, default: Instant? = null): Instant? =
        try {
            Instant.parse(source)
        } catch (e: DateTimeParseException) {
            default
        }

    /**
     * The callback must return a non-null Instant. It may also rethrow or log the exception it
     * receives.
     */
    fun parseInstantSafely(source: CharSequence, failureCallback: (DateTimeParseException) -> Instant): Instant =
        try {
            Instant.parse(source)
        } catch (e: DateTimeParseException) {
            failureCallback(e)
        }

    fun parseLocalDateTimeSafely(source: CharSequence, default: LocalDateTime? = null): LocalDateTime? =
        try {
            LocalDateTime.parse(source)
        } catch (e: DateTimeParseException) {
            default
        }

    fun parseLocalDateTimeSafely(source: CharSequence, failureCallback: (DateTimeParseException) -> LocalDateTime): LocalDateTime =
        try {
            LocalDateTime.parse(source)
        } catch (e: DateTimeParseException) {
            failureCallback(e)
        }

    fun parseLocalDateSafely(source: CharSequence, default: LocalDate? = null): LocalDate? =
        try {
            LocalDate.parse(source)
        } catch (e: DateTimeParseException) {
            default
        }

    fun parseLocalDateSafely(source: CharSequence, failureCallback: (DateTimeParseException) -> LocalDate): LocalDate =
        try {
            LocalDate.parse(source)
        } catch (e: DateTimeParseException) {
            failureCallback(e)
        }

}
