/*
 * Id and name of the customer a task may belong to.
 */
package ch.garrenia.zeiterfassung.data

data class TaskCustomer(
    val id: Long,
    val name: String
)
