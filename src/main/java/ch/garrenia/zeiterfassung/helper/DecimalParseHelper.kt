package ch.garrenia.zeiterfassung.helper

import java.text.NumberFormat
import java.text.ParseException

import timber.log.Timber

object DecimalParseHelper {

    fun parseToDoubleOrNull(input: String, vararg numberFormats: NumberFormat): Double? {

        if (input.isEmpty()) {
            return null
        }


        // The plain parse accepts dot-decimal text such as "3.5" in any locale, so the formats are
        // only consulted for other spellings, such as "3,5".
        var result = input.toDoubleOrNull()
        if (result != null) {
            return result
        }


        // When no formats are passed, the default-locale NumberFormat is used.
        if (numberFormats.isEmpty()) {
            try {
                val numberFormat = NumberFormat.getInstance()
                result = numberFormat.parse(input)?.toDouble()
            } catch (e: ParseException) {
                // Warnings are logged only when a Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.w(e, "input $input couldn't be parsed.")
                }
            }
            return result
        } else {
            // Formats are tried in the order given, and the first non-null result wins.
            // NumberFormat.parse reads from the start of the text and may ignore trailing
            // characters.
            for (numberFormat in numberFormats) {
                try {
                    result = numberFormat.parse(input)?.toDouble()
                } catch (e: ParseException) {
                    result = null
                    if (Timber.treeCount > 0) {
                        Timber.w(e, "input $input couldn't be parsed using $numberFormat.")
                    }
                }

                if (result != null) {
                    return result
                }
            }
            return null
        }
    }

}
