/*
 * Classifies a Detail row as email, phone, info or chat.
 */
package ch.garrenia.zeiterfassung.activities.main.phonebook.entry

enum class EntryDetailType {
    EMAIL,
    PHONE,
    INFO,
    CHAT
}
