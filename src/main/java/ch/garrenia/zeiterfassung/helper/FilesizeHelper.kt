/*
 * Formats byte counts in SI units (steps of 1000) or binary units (steps of 1024). It picks the
 * largest unit power that does not exceed the size, capped at the last unit given.
 */
package ch.garrenia.zeiterfassung.helper

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.min
import kotlin.math.pow

object FilesizeHelper {

    const val decimalStepSize: Long = 1000L
    val decimalUnits: Array<String> = arrayOf("B", "kB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")

    const val binaryStepSize: Long = 1024L
    val binaryUnits: Array<String> = arrayOf("B", "kiB", "MiB", "GiB", "TiB", "PiB", "EiB", "ZiB", "YiB")

    fun createDecimalFileSize(fileSizeInBytes: Long): String? =
        createReadableFileSize(fileSizeInBytes, decimalStepSize, *decimalUnits)

    fun createBinaryFileSize(fileSizeInBytes: Long): String? =
        createReadableFileSize(fileSizeInBytes, binaryStepSize, *binaryUnits)

    fun createReadableFileSize(fileSizeInBytes: Long, stepSize: Long, vararg units: String): String? {

        // Negative sizes return null.
        if (fileSizeInBytes < 0L) {
            return null
        }

        val digitGroup: Int = if (fileSizeInBytes == 0L) {
            0
        } else {
            // The group is the floor of log base step of the size. For example, 1536 bytes with
            // step 1024 gives 1.06, which truncates to 1 (kiB).
            val calculatedDigitGroup = (log10(fileSizeInBytes.toDouble()) / log10(stepSize.toDouble())).toInt()
            min(units.lastIndex, calculatedDigitGroup)
        }

        // 1536 / 1024^1 = 1.5, which formats as "1.5 kiB". The pattern keeps at most one decimal,
        // and its separators follow the default locale.
        val number = fileSizeInBytes.toDouble() / stepSize.toDouble().pow(digitGroup.toDouble())

        return "${DecimalFormat("#,##0.#").format(number)} ${units[digitGroup]}"

    }

}
