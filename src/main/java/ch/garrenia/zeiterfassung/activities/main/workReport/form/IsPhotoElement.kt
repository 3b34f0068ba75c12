package ch.garrenia.zeiterfassung.activities.main.workReport.form

/**
 * Predicate that returns true only for FormElement.PhotoElement elements, and false for every
 * other element.
 */
object IsPhotoElement : Function1<FormElement, Boolean> {
    override fun invoke(element: FormElement): Boolean = element is FormElement.PhotoElement
}
