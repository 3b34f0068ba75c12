/*
 * The kinds of button a row reveals; only DELETE exists.
 */
package ch.garrenia.zeiterfassung.swipecontroller

/**
 * Which button a swiped row reveals; it decides the button's colour and icon.
 */
enum class RevealType {
    DELETE
}
