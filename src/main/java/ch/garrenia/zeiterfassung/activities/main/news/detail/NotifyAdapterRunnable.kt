/*
 * A Runnable that tells the fragment's adapter its whole data set changed.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

internal class NotifyAdapterRunnable(
    private val fragment: NewsDetailFragment
) : Runnable {

    override fun run() {
        fragment.adapter.notifyDataSetChanged()
    }
}
