/*
 * Returns each given string unchanged, typed as CharSequence.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

private object PhotoFileNameIdentity : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = it
}
