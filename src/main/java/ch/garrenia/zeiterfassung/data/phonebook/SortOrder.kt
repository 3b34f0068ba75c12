/*
 * Selects whether people are ordered by firstname or lastname first.
 */
package ch.garrenia.zeiterfassung.data.phonebook

enum class SortOrder {
    FirstnameFirst,
    LastnameFirst
}
