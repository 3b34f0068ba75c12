/*
 * Formats a Duration as compact text such as "1h 5min 3s", leaving out zero parts and adding a
 * minus sign for negative durations.
 */
package ch.garrenia.zeiterfassung.helper

import java.time.Duration

object DurationHelper {

    fun formatDuration(duration: Duration, withSeconds: Boolean): String {

        val isNegative = duration.isNegative

        // Components come from absolute totals. For example, 3725 s gives hours 1, minutes 62 - 60
        // = 2 and seconds 3725 - 3600 - 120 = 5.
        var seconds = Math.abs(duration.seconds)
        var minutes = Math.abs(duration.toMinutes())
        var hours = Math.abs(duration.toHours().toLong())

        minutes -= hours * 60
        seconds -= hours * 60 * 60 + minutes * 60

        var result = ""
        if (hours > 0) {
            result += "$hours" + "h"
        }

        if (minutes > 0) {
            result += " $minutes" + "min"
            // trim removes the leading space when the hours part was left out.
            result = result.trim()
        }

        if (withSeconds && seconds > 0) {
            result += " $seconds" + "s"
            result = result.trim()
        }

        // An empty result, for a zero duration or a sub-minute one without seconds, becomes "0s"
        // or "0min". Minus 30 s without seconds therefore gives "-0min".
        if (result.isEmpty()) {
            result = if (withSeconds) {
                "0s"
            } else {
                "0min"
            }
        }

        return if (isNegative) "-$result" else "$result"
    }

}
