/*
 * A customer with id, name and projects; customers sort by case-sensitive name.
 */
package ch.garrenia.zeiterfassung.data.timelogBasic

data class Customer(
    val id: Long,
    val name: String,
    val projects: List<Project>
) : Comparable<Customer> {
    override fun compareTo(other: Customer) = name.compareTo(other.name)
}
