/*
 * Drives the chat module through the app's UI and the chat library's classes under Robolectric. It
 * covers connecting with a session token fetched from the intranet server, retrying after a failed
 * connect, and logging out when the server rejects the user. It also covers creating channels of
 * each kind, opening a colleague's channel from the phone book, and turning a push into a
 * notification that opens its channel. Each test launches and logs in through AppUnderTest, then
 * waits with waitFor on navigation destinations, started intents or the server's request counts.
 * Screens the app starts as separate activities are only recorded by Robolectric, so the tests
 * build them by hand from the recorded intent. The @Before step runs before each test and rewrites
 * the served client config so that chat has an app id.
 */
package ch.garrenia.zeiterfassung.chat

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import ch.garrenia.zeiterfassung.AppUnderTest
import ch.garrenia.zeiterfassung.CustomSendbirdPushHandler
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.absence.allViews
import ch.garrenia.zeiterfassung.absence.openModule
import ch.garrenia.zeiterfassung.absence.snackbarText
import ch.garrenia.zeiterfassung.absence.tap
import ch.garrenia.zeiterfassung.absence.visibleViews
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.timelog.clickRow
import ch.garrenia.zeiterfassung.timelog.open
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.uikit.activities.ChannelActivity
import com.sendbird.uikit.activities.CreateChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val app = AppUnderTest()

    // The customer's Sendbird app id in the client config.
    @Before
    fun chatData() = app.serveData { it.replace("\"chat_sendbird_appid\": \"\"", "\"chat_sendbird_appid\": \"stub-app\"") }

    /**
     * Waits until the navigation controller's current destination is the channel list fragment,
     * and returns that destination. The tests call it before touching anything on the chat screen.
     */
    private fun MainActivity.channelList() = app.waitFor(what = "the channel list") {
        getNavController().currentDestination?.takeIf { it.id == R.id.main_chat_channel_list_fragment }
    }

    /** The next activity the app starts, once it is of class [activity]. */
    private fun MainActivity.started(activity: Class<*>): Intent = app.waitFor(what = "${activity.simpleName} started") {
        // nextStartedActivity removes the intent it returns from the recorded queue. An intent for
        // another class met on the way is therefore dropped, not seen again.
        shadowOf(this).nextStartedActivity?.takeIf { it.component?.className == activity.name }
    }

    /** The texts the conversation screen opened with [intent] shows once it has loaded. */
    private fun conversation(intent: Intent, loaded: String): List<String> {
        // ChannelActivity is only recorded as started, so the test builds it and runs it through
        // setup itself, using the same intent.
        val activity = Robolectric.buildActivity(ChannelActivity::class.java, intent).setup().get()
        return app.waitFor(what = "$loaded in the conversation") {
            // Collects the texts of all views, not just the shown ones, and retries until one of
            // them equals loaded exactly.
            allViews(activity.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }.takeIf { loaded in it }
        }
    }

    /**
     * The !! fails the test when the intent carries no CHANNEL_URL extra.
     */
    private fun channelUrl(intent: Intent) = intent.getStringExtra("CHANNEL_URL")!!

    @Test
    fun chatConnectsWithTheServersSessionTokenAndShowsTheChannelList() {
        val main = app.launch()
        app.logIn(main)
        val menu = main.findViewById<NavigationView>(R.id.main_nav_view).menu
        assertTrue(menu.findItem(R.id.main_nav_graph_chat).isVisible)
        // Takes a baseline count before chat is opened, so the later comparison proves that
        // opening chat made a new token request.
        val tokenRequests = app.server.received("chat_token_requests").size

        menu.performIdentifierAction(R.id.main_nav_graph_chat, 0)
        main.channelList()
        assertTrue(app.server.received("chat_token_requests").size > tokenRequests)
        // Connecting sets the chat library's current user, and its id must equal the expected
        // account id.
        assertEquals("demo-user-1", SendbirdChat.getCurrentUser()?.userId)
    }

    @Test
    fun aFailedConnectOffersRetryWhichConnectsOnceTheServerAnswersAgain() {
        val main = app.launch()
        app.logIn(main)
        // No session token kept on the device, and the intranet does not answer (the stand-in is
        // held busy) until the app's 20 s read timeout gives up.
        main.getSharedPreferences(main.getString(R.string.default_shared_preferences_file_key), Context.MODE_PRIVATE)
            .edit().remove("sendbird_session_token").commit()
        // Holds the monitor of the server's api field for the whole block, so the server's
        // handling waits. The snackbar is asserted while the lock is still held, and the retry
        // runs after the lock is released, when the server can answer.
        synchronized(ReflectionHelpers.getField<Any>(app.server, "api")) {
            main.open(R.id.main_nav_graph_chat)
            assertEquals(main.getString(R.string.chat_loading_error_sendbird_login), app.snackbarText(main))
        }
        // The retry button reconnects once the server answers again, and reaches the channel list.
        app.tap(main, R.id.chat_loading_retry_button)
        main.channelList()
        assertEquals("demo-user-1", SendbirdChat.getCurrentUser()?.userId)
    }

    /** Waits until the user is logged out and back on the first module a logged-out user sees. */
    private fun MainActivity.loggedOut() {
        // Logged out is recognised by two signs: the login entry becoming visible in the drawer,
        // then the news list becoming the current destination.
        app.waitFor(what = "the logged-out drawer") {
            findViewById<NavigationView>(R.id.main_nav_view).menu.findItem(R.id.main_nav_graph_login).takeIf { it.isVisible }
        }
        app.waitFor(what = "the news") { getNavController().currentDestination?.takeIf { it.id == R.id.main_news_news_list_fragment } }
    }

    @Test
    fun openingChatAsAUserTheIntranetNoLongerAcceptsLogsOut() {
        val main = app.launch()
        app.logIn(main)
        // Revoking the tokens after login makes the server reject the access token the app holds,
        // so opening chat must end in a logout.
        app.server.revokeAccessTokens()
        main.open(R.id.main_nav_graph_chat)
        main.loggedOut()

        // The same from a colleague's entry in the phone book.
        app.logIn(main)
        main.open(R.id.main_nav_graph_phonebook)
        app.clickRow(main, R.id.phonebook_entries_recycler_view, 0)
        // Tokens are revoked only after the phone book entry has loaded, so the rejection hits the
        // chat row and not the phone book list itself.
        app.server.revokeAccessTokens()
        // Anna Keller's chat row.
        app.clickRow(main, R.id.phonebook_entry_recycler_view, 8)
        main.loggedOut()
    }

    @Test
    fun anExpiredSessionGetsAFreshTokenAndOneThatCannotBeRefreshedLogsOut() {
        val main = openModule(app, R.id.main_nav_graph_chat)
        main.channelList()
        // Baseline count, so the wait below only ends on a token request made after the expiry.
        val tokenRequests = app.server.received("chat_token_requests").size

        SendbirdChat.expireSession()
        // After the expiry, the app must request another token, so the count must rise above the
        // baseline. Then the same user must be connected again.
        app.waitFor(what = "a fresh session token") { app.server.received("chat_token_requests").size.takeIf { it > tokenRequests } }
        app.waitFor(what = "the refreshed session") { SendbirdChat.getCurrentUser()?.takeIf { it.userId == "demo-user-1" } }

        // With the tokens revoked, the token request that follows the next expiry is refused, and
        // the app must log out.
        app.server.revokeAccessTokens()
        SendbirdChat.expireSession()
        main.loggedOut()
    }

    @Test
    fun theFabStartsTheCreateFlowWhoseNewChannelOpens() {
        val main = openModule(app, R.id.main_nav_graph_chat)
        main.channelList()
        // The chat service knows the colleague.
        SendbirdChat.ensureUser("anna-keller-11")

        // The chat application allows normal groups only (the stand-in's default), so no channel type dialog is shown.
        val fab = app.waitFor(what = "the FAB") { visibleViews(main).filterIsInstance<FloatingActionButton>().firstOrNull() }
        // The FAB must show the create icon. Robolectric's drawable shadow records the resource
        // the drawable was made from.
        assertEquals(R.drawable.icon_create, shadowOf(fab.drawable).createdFromResId)
        fab.performClick()
        // With normal groups only, creation starts right away and must request the CHANNEL_TYPE
        // "Normal".
        val channel = createWithAnna(main, "Normal")
        // "Members (2)" marks the conversation as loaded, and the colleague's id must be among its
        // texts.
        assertTrue(conversation(channel, "Members (2)").any { it.contains("anna-keller-11") })
    }

    /** On the create screen that the app started for [type]: Anna, Create; the new channel's intent. */
    private fun createWithAnna(main: MainActivity, type: String): Intent {
        // Consumes the create intent from the main activity's started queue and checks the channel
        // type it asks for.
        val create = main.started(CreateChannelActivity::class.java)
        assertEquals(type, create.getStringExtra("CHANNEL_TYPE"))
        // The app only requested the create screen's start, so the test builds that screen from
        // the intent.
        val createScreen = Robolectric.buildActivity(CreateChannelActivity::class.java, create).setup().get()
        val views = allViews(createScreen.window.decorView)
        // The member row is found by the colleague's id stored as its view tag. The Create button
        // is then found by its label.
        views.first { it.tag == "anna-keller-11" }.performClick()
        views.filterIsInstance<Button>().first { it.text == "Create" }.performClick()
        // The new channel's conversation is started by the create screen, so that screen's own
        // started queue is read, not the main activity's.
        return app.waitFor(what = "ChannelActivity started") {
            shadowOf(createScreen).nextStartedActivity?.takeIf { it.component?.className == ChannelActivity::class.java.name }
        }
    }

    @Test
    fun aChatApplicationWithSuperAndBroadcastGroupsOffersTheKindsAndCreatesTheChosenOne() {
        // Both properties are cleared in finally, so later tests in the same JVM start without
        // super and broadcast groups even if this one fails.
        System.setProperty("sendbird.stub.super_channels", "true")
        System.setProperty("sendbird.stub.broadcast_channels", "true")
        try {
            val main = openModule(app, R.id.main_nav_graph_chat)
            main.channelList()
            SendbirdChat.ensureUser("anna-keller-11")
            app.waitFor(what = "the FAB") { visibleViews(main).filterIsInstance<FloatingActionButton>().firstOrNull() }.performClick()
            val dialog = app.waitFor(what = "the channel type dialog") { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
            val kinds = dialog.listView.adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }
            // The kinds must be listed in this order, with these German labels, because the click
            // below picks its kind by position.
            assertEquals(listOf("Gruppe", "Supergruppe", "Broadcast-Kanal"), kinds)
            // Position 2 is the broadcast kind, so creation must then request the CHANNEL_TYPE
            // "Broadcast".
            dialog.listView.performItemClick(null, 2, 2)
            val channel = createWithAnna(main, "Broadcast")
            // The created channel is looked up by its URL among the user's channels and must be a
            // broadcast channel.
            assertTrue(GroupChannel.getMyChannels().first { it.url == channelUrl(channel) }.isBroadcast)
            // Back from the conversation: the list reloads.
            ReflectionHelpers.callInstanceMethod<Any>(main, "performPause")
            // ReflectionHelpers needs explicit parameter types to find performResume(boolean,
            // String), so the primitive boolean and String are spelled out.
            ReflectionHelpers.callInstanceMethod<Any>(main, "performResume", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false), ReflectionHelpers.ClassParameter.from(String::class.java, "back"))
            // A channel row's text view carries the channel URL as its tag, and its label must
            // name the broadcast kind.
            app.waitFor(what = "the broadcast channel in the list") { visibleViews(main).filterIsInstance<TextView>().firstOrNull { it.tag == channelUrl(channel) } }
                .text.let { assertTrue(it.toString(), it.contains("(Broadcast-Kanal)")) }
        } finally {
            System.clearProperty("sendbird.stub.super_channels")
            System.clearProperty("sendbird.stub.broadcast_channels")
        }
    }

    @Test
    fun chatWithAColleagueFromThePhoneBookOpensTheirChannelWhichTheChannelListOpensToo() {
        val main = openModule(app, R.id.main_nav_graph_phonebook)
        // Row 0 opens the first phone book entry, the colleague whose detail rows are clicked
        // next.
        app.clickRow(main, R.id.phonebook_entries_recycler_view, 0)
        // Anna Keller's rows: picture, name, mail, phone, mobile, workplace, profession, cost centre, chat.
        app.clickRow(main, R.id.phonebook_entry_recycler_view, 8)
        // The chat row starts ChannelActivity directly. Its URL is kept to compare with the one
        // the channel list opens later.
        val channel = main.started(ChannelActivity::class.java)
        val url = channelUrl(channel)
        val shown = conversation(channel, "Members (2)")
        // Both users must appear in the conversation, and the whole text list serves as the
        // failure message.
        assertTrue(shown.toString(), shown.any { it.contains("demo-user-1") } && shown.any { it.contains("anna-keller-11") })

        main.open(R.id.main_nav_graph_chat)
        main.channelList()
        // Channel rows carry their channel URL as a tag, and only a shown row is clicked.
        app.waitFor(what = "the channel's row") { allViews(main.window.decorView).firstOrNull { it.tag == url && it.isShown } }.performClick()
        // Opening the channel from the list must start the same channel URL as the phone book did.
        assertEquals(url, channelUrl(main.started(ChannelActivity::class.java)))
    }

    @Test
    fun aSendbirdPushPostsAChatNotificationWhichOpensTheChannel() {
        val main = app.launch()
        app.logIn(main)
        val application = RuntimeEnvironment.getApplication()
        val url = "sendbird_group_channel_push"
        // The payload follows Sendbird's push format. The channel URL is where a tap must lead,
        // while the sender name and message text feed the notification.
        val payload = """{"channel": {"name": "Team", "channel_url": "$url"}, "created_at": 1735689600000, "message_id": 42,
            "message": "Hello", "type": "MESG", "unread_message_count": 1, "push_title": null,
            "sender": {"require_auth_for_profile_image": false, "profile_url": "", "name": "Anna Keller", "id": "anna-keller-11"},
            "push_sound": "default", "recipient": {"name": "demo.user", "id": "demo-user-1"}, "category": "messaging:offline_notification",
            "channel_type": "group_messaging"}"""

        // Builds the remote message and hands it straight to the app's push handler, taking the
        // place of Firebase messaging's delivery.
        fun push() = CustomSendbirdPushHandler().onMessageReceived(application,
            RemoteMessage.Builder("sendbird@fcm.googleapis.com").setData(mapOf("message" to "Anna Keller: Hello", "sendbird" to payload)).build())
        // The notification manager's shadow records every notification posted.
        fun notifications() = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications
        // Not while the user keeps the app's notifications off.
        push()
        assertTrue(notifications().isEmpty())
        // Once POST_NOTIFICATIONS is granted, the same push must post.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push()
        // The handler may also post a group summary, so the message itself is the single
        // notification without FLAG_GROUP_SUMMARY.
        val message = notifications().single { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        assertEquals("chat_channel", message.channelId)
        assertEquals("Anna Keller", message.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Hello", message.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The tap: the app starts again from the notification's intent.
        val opened = app.launch(shadowOf(message.contentIntent).savedIntent)
        // The relaunched app must start ChannelActivity for the pushed channel's URL.
        assertEquals(url, channelUrl(opened.started(ChannelActivity::class.java)))
    }
}
