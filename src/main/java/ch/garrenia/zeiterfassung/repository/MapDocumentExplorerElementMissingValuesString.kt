/*
 * Defines a private function object that returns its string input unchanged.
 */
package ch.garrenia.zeiterfassung.repository

private object MapDocumentExplorerElementMissingValuesString : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        return it
    }
}
