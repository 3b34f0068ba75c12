/*
 * Predicate that returns true only for FormElement.DoubleTextButton elements, and false for every
 * other element.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

object IsDoubleTextButton : Function1<FormElement, Boolean> {
    override fun invoke(element: FormElement): Boolean = element is FormElement.DoubleTextButton
}
