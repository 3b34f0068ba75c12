package ch.garrenia.zeiterfassung.chat

import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.R
import com.google.android.material.navigation.NavigationView
import com.sendbird.android.SendbirdChat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val app = AppUnderTest()

    // The customer's Sendbird app id in the client config.
    @Before
    fun chatData() = app.serveData { it.replace("\"chat_sendbird_appid\": \"\"", "\"chat_sendbird_appid\": \"stub-app\"") }

    @Test
    fun chatConnectsWithTheServersSessionTokenAndShowsTheChannelList() {
        val main = app.launch()
        app.logIn(main)
        val menu = main.findViewById<NavigationView>(R.id.main_nav_view).menu
        assertTrue(menu.findItem(R.id.main_nav_graph_chat).isVisible)
        val tokenRequests = app.server.received("chat_token_requests").size

        menu.performIdentifierAction(R.id.main_nav_graph_chat, 0)
        app.waitFor(what = "the channel list") {
            main.getNavController().currentDestination?.takeIf { it.id == R.id.main_chat_channel_list_fragment }
        }
        assertTrue(app.server.received("chat_token_requests").size > tokenRequests)
        assertEquals("demo-user-1", SendbirdChat.getCurrentUser()?.userId)
    }
}
