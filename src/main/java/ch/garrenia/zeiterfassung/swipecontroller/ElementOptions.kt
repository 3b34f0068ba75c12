/*
 * A per-row switch, by adapter position, for allowing swipes.
 */
package ch.garrenia.zeiterfassung.swipecontroller

/**
 * Tells the SwipeController which rows may be swiped.
 */
interface ElementOptions {
    fun isSwipeable(position: Int): Boolean
}
