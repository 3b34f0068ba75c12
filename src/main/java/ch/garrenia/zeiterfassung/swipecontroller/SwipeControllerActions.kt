/*
 * A callback taking the adapter position of the tapped row.
 */
package ch.garrenia.zeiterfassung.swipecontroller

/**
 * Called by the SwipeController when the revealed button of a row is tapped.
 */
interface SwipeControllerActions {
    fun onRightClicked(position: Int)
}
