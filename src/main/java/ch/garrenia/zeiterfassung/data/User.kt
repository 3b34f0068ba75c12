/*
 * Holds a user's id, name, visibility flags, vacation balance and optional timelog configuration.
 */
package ch.garrenia.zeiterfassung.data

data class User(
    val id: Long,
    val username: String,
    val qualiAppVisible: Boolean?,
    val timeAppVisible: Boolean?,
    val vacationBalance: Float?,
    val sendbirdUserId: String? = null,
    val timelogConfig: UserTimelogConfig? = null,
)
