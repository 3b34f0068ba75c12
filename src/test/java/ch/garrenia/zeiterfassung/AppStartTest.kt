/*
 * Checks a cold start end to end: the splash activity hands over to MainActivity, whose navigation
 * lands on the news list.
 */
package ch.garrenia.zeiterfassung

import ch.garrenia.zeiterfassung.activities.main.news.newsList.NewsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val app = AppUnderTest()

    @Test
    fun splashScreenHandsOverToMainActivityWhichShowsTheFirstModule() {
        val main = app.launch()

        val destination = app.waitFor(what = "the start destination") { main.getNavController().currentDestination }
        assertEquals(R.id.main_news_news_list_fragment, destination.id)
        // The news list sits two levels down, as the primary navigation fragment of the activity's
        // primary navigation fragment, and either of them may still be null during the first
        // frames.
        val fragment = app.waitFor(what = "the news list") {
            main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
        }
        assertTrue(fragment is NewsListFragment)
        assertTrue(fragment.requireView().isShown)
    }
}
