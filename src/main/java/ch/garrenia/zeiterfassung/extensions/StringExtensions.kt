/*
 * Converts nullable text to a String. Empty text stays empty; only null gives default.
 */
package ch.garrenia.zeiterfassung.extensions

/**
 * The text as a String, or default when there is no text.
 */
fun CharSequence?.toString(default: String): String {
    return this?.toString() ?: default
}
