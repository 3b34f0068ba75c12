/*
 * A closed set of submit outcomes, where only RuleSpecified carries data: a message and a rule
 * string.
 */
package ch.garrenia.zeiterfassung.data.absence

sealed class SubmitResponse {
    class RuleSpecified(val message: String, val rule: String): SubmitResponse()
    object GeneralError: SubmitResponse()
    object Overlap: SubmitResponse()
    object MissingPermission: SubmitResponse()
    object Success: SubmitResponse()
}
