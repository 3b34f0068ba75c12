package ch.garrenia.zeiterfassung.activities.main.news.detail

/**
 * A function object that loads the fragment's content for a news id and ignores null ids.
 */
internal class SetupContentListener(private val fragment: NewsDetailFragment) : (Long?) -> Unit {
    override fun invoke(newsItemId: Long?) {
        if (newsItemId != null) {
            fragment.setupContent(newsItemId)
        }
    }
}
