/*
 * Holds one Boolean flag per module, and a data class gives equality when every flag matches.
 */
package ch.garrenia.zeiterfassung.data

/**
 * Flags with a default of false may be left out when constructing; the ten without a default must
 * always be passed.
 */
data class Modules(
    val news: Boolean,
    val quality: Boolean,
    val timelogBasic: Boolean,
    val timelogQR: Boolean,
    val timelogWV: Boolean,
    val documentExplorer: Boolean = false,
    val phonebook: Boolean,
    val jobs: Boolean,
    val surveys: Boolean,
    val enrollments: Boolean = false,
    val surveysWV: Boolean,
    val academyWV: Boolean = false,
    val absence: Boolean,
    val damageReport: Boolean,
    val tasks: Boolean = false,
    val timesheet: Boolean = false,
    val expenses: Boolean = false,
    val emergencyNumbers: Boolean = false,
    val ideaBox: Boolean = false,
    val chat: Boolean = false,
    val workReport: Boolean = false,
    val gallery: Boolean = false,
    val timelogTargetHours: Boolean = false
)
