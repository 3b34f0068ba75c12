/*
 * Small numeric helpers for float comparison, backend flags, bit masks and badge text.
 */
package ch.garrenia.zeiterfassung.extensions

import kotlin.math.abs

/**
 * Float comparison that treats values closer than delta as equal.
 */
fun Float.equalsWithDelta(other: Float, delta: Float): Boolean {
    // The comparison is strict: a difference of exactly delta counts as unequal, and with a delta
    // of 0 no two values are equal.
    return abs(this - other) < delta
}

/**
 * 1 for true, 0 for false, as the backend expects for its flags.
 */
val Boolean.intValue: Int
    get() = if (this) 1 else 0

/**
 * Clears the bits of flag, e.g. an intent flag, and keeps all others.
 */
fun Int.removeFlag(flag: Int): Int {
    // Example: 0b1011.removeFlag(0b0010) gives 0b1001.
    return this and flag.inv()
}

/**
 * Text of a menu badge: the count, or an empty string (badge hidden) for no items.
 */
fun Int.toBadgeString(): String {
    // Negative counts also give the empty string.
    return if (this > 0) this.toString() else ""
}
