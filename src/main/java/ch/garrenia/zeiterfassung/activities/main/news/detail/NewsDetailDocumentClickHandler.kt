/*
 * Forwards a clicked document's list position to the fragment's document click handling.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

internal class NewsDetailDocumentClickHandler(
    private val fragment: NewsDetailFragment,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.onDocumentClicked(position)
    }
}
