/*
 * Wraps the Sendbird chat SDK and UIKit in suspend functions and turns Sendbird push data into
 * Android notifications. initializeSendbird stores appId and installs a UIKit adapter that reads
 * appId, userId and accessToken from this object's fields each time it asks for them. For that
 * reason connectUser writes the credentials before connecting, and disconnectUser clears them
 * afterwards. Callback-based Sendbird and Firebase calls are bridged with
 * suspendCancellableCoroutine, so error callbacks become exceptions for the caller. Login runs
 * connect, then push registration; logout runs push unregistration, then disconnect, and every
 * push step returns early while appId is still empty.
 */
package ch.garrenia.zeiterfassung.helper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import ch.garrenia.zeiterfassung.CustomSendbirdPushHandler
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.splashScreen.SplashScreenActivity
import ch.garrenia.zeiterfassung.data.chat.SendbirdPushData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.CompletionHandler
import com.sendbird.android.handler.ConnectHandler
import com.sendbird.android.handler.DisconnectHandler
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.handler.PushRequestCompleteHandler
import com.sendbird.android.handler.PushTokenWithStatusHandler
import com.sendbird.android.handler.SessionHandler
import com.sendbird.android.handler.SessionTokenRequester
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.push.PushTokenRegistrationStatus
import com.sendbird.android.push.SendbirdPushHelper
import com.sendbird.android.user.User
import com.sendbird.uikit.SendbirdUIKit
import com.sendbird.uikit.activities.ChannelActivity
import com.sendbird.uikit.activities.ChannelListActivity
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter
import com.sendbird.uikit.interfaces.UserInfo
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

object SendbirdHelper {

    /**
     * Stays empty until initializeSendbird runs; the push, logout and disconnect methods use
     * emptiness here to mean "not initialized" and return without doing anything.
     */
    private var appId = ""
    /**
     * Handed to UIKit through getAccessToken; set by connectUser and reset to empty once a
     * disconnect completes.
     */
    private var accessToken = ""
    /**
     * Returned by the adapter's getUserId, so UIKit sees whichever user connectUser set most
     * recently, or an empty id after a disconnect.
     */
    private var userId = ""

    /**
     * Receives every session event installed after a successful init; while it is null, only token
     * requests get an answer.
     */
    var delegateSessionHandler: SessionHandler? = null

    // forwards all session events to delegateSessionHandler, if one is set
    private val sessionHandler = object : SessionHandler() {
        override fun onSessionTokenRequired(sessionTokenRequester: SessionTokenRequester) {
            // Copied into a local so the null check and the call use the same value; a mutable
            // property cannot be smart-cast.
            val delegateSessionHandler = delegateSessionHandler
            if (delegateSessionHandler == null) {
                // With no delegate the token request is still answered, with a null token, so it
                // is completed rather than left pending.
                sessionTokenRequester.onSuccess(null)
            } else {
                delegateSessionHandler.onSessionTokenRequired(sessionTokenRequester)
            }
        }

        override fun onSessionClosed() {
            delegateSessionHandler?.onSessionClosed()
        }

        override fun onSessionRefreshed() {
            delegateSessionHandler?.onSessionRefreshed()
        }

        override fun onSessionError(sendbirdException: SendbirdException) {
            delegateSessionHandler?.onSessionError(sendbirdException)
        }
    }

    /**
     * Suspends until the InitResultHandler reports success or failure; appId is stored first so
     * the adapter's getAppId already returns it during init.
     */
    suspend fun initializeSendbird(context: Context, appId: String) =
        suspendCancellableCoroutine<Unit> { continuation ->
            SendbirdHelper.appId = appId

            SendbirdUIKit.init(object : SendbirdUIKitAdapter {
                override fun getUserInfo(): UserInfo {
                    return object : UserInfo {
                        override fun getUserId(): String {
                            return this@SendbirdHelper.userId
                        }

                        override fun getNickname(): String? {
                            // Nickname and profile URL are left to Sendbird; only the user id
                            // comes from this object.
                            return null
                        }

                        override fun getProfileUrl(): String? {
                            return null
                        }
                    }
                }

                override fun getAppId(): String {
                    return this@SendbirdHelper.appId
                }

                override fun getAccessToken(): String {
                    return this@SendbirdHelper.accessToken
                }

                override fun getInitResultHandler(): InitResultHandler {
                    return object : InitResultHandler {
                        override fun onInitSucceed() {
                            // The treeCount check skips building log messages when no Timber tree
                            // is planted.
                            if (Timber.treeCount > 0) Timber.d("init completed")
                            // The session handler is installed only after a successful init, so a
                            // failed init never forwards session events.
                            SendbirdChat.setSessionHandler(sessionHandler)
                            continuation.resume(Unit)
                        }

                        override fun onInitFailed(e: SendbirdException) {
                            if (Timber.treeCount > 0) Timber.e(e, "init failed")
                            // The init failure reaches the caller of initializeSendbird as a
                            // thrown SendbirdException.
                            continuation.resumeWithException(e)
                        }

                        /**
                         * Only logs; the coroutine keeps waiting for onInitSucceed or
                         * onInitFailed.
                         */
                        override fun onMigrationStarted() {
                            if (Timber.treeCount > 0) Timber.d("migration started")
                        }
                    }
                }
            }, context.applicationContext)
        }

    /**
     * An empty id makes require throw IllegalArgumentException before anything is stored or
     * connected.
     */
    suspend fun connectUser(sendbirdUserId: String, sendbirdAccessToken: String) =
        suspendCancellableCoroutine<Unit> { continuation ->
            require(sendbirdUserId.isNotEmpty()) { "Sendbird users cant have an empty string as their userId." }

            // userId and accessToken are read through the SendbirdUIKitAdapter, so they must be set before connecting.
            userId = sendbirdUserId
            accessToken = sendbirdAccessToken

            SendbirdUIKit.connect(object : ConnectHandler {
                override fun onConnected(user: User?, e: SendbirdException?) {
                    // An error that still comes with a user resumes normally, so the caller gets
                    // an exception only when the error arrives without a user.
                    if (e != null) {
                        Timber.e(e)

                        if (user != null) {
                            if (Timber.treeCount > 0) {
                                Timber.d("not connected. userId: ${user.userId}, nickname: ${user.nickname}, profileUrl: ${user.profileUrl}")
                            }
                            continuation.resume(Unit)
                        } else {
                            if (Timber.treeCount > 0) Timber.d("connected. null user.")
                            continuation.resumeWithException(e)
                        }
                        return
                    }

                    // The plain success path; user may be null here and is only logged.
                    if (Timber.treeCount > 0) Timber.d("connected. userId: ${user?.userId}, nickname: ${user?.nickname}, profileUrl: ${user?.profileUrl}")
                    continuation.resume(Unit)
                }
            })
        }

    /**
     * Connect must finish first; if it throws, push registration is skipped and the exception
     * propagates.
     */
    private suspend fun loginUser(sendbirdUserId: String, sendbirdAccessToken: String) {
        require(sendbirdUserId.isNotEmpty()) { "Sendbird users cant have an empty string as their userId." }

        connectUser(sendbirdUserId, sendbirdAccessToken)

        registerForPush()
    }

    /**
     * Connects, registers for push, then disconnects again. A SendbirdException during login is
     * logged and the method returns without disconnecting; other exceptions, such as the empty-id
     * IllegalArgumentException, still propagate.
     */
    suspend fun loginUserTemporarilyForPush(sendbirdUserId: String, sendbirdAccessToken: String) {
        try {
            loginUser(sendbirdUserId, sendbirdAccessToken)
        } catch (e: SendbirdException) {
            Timber.d(e)
            return
        }

        disconnectUser()
    }

    private suspend fun registerForPush() {
        // Token failures are only logged, so the push handler below is registered even when the
        // token could not be registered.
        if (appId.isEmpty()) return

        try {
            registerPushToken()
        } catch (t: Throwable) {
            if (Timber.treeCount > 0) Timber.w(t, "push tokens not registered")
        }

        SendbirdPushHelper.registerPushHandler(CustomSendbirdPushHandler())
    }

    /**
     * Resumes only from onDisconnected, after the stored userId and accessToken have been cleared.
     */
    suspend fun disconnectUser() {
        if (appId.isEmpty()) return

        suspendCancellableCoroutine<Unit> { continuation ->
            SendbirdUIKit.disconnect(object : DisconnectHandler {
                override fun onDisconnected() {
                    if (Timber.treeCount > 0) Timber.d("disconnected")
                    userId = ""
                    accessToken = ""
                    continuation.resume(Unit)
                }
            })
        }
    }

    /**
     * Push is unregistered while still connected, and only then is the user disconnected.
     */
    private suspend fun logoutUser() {
        if (appId.isEmpty()) return

        unregisterFromPush()

        disconnectUser()
    }

    /**
     * A failed connect is only logged; logout is still attempted, and its steps catch their own
     * errors.
     */
    suspend fun logoutUserFromDisconnectedState(sendbirdUserId: String, sendbirdAccessToken: String) {
        try {
            connectUser(sendbirdUserId, sendbirdAccessToken)
        } catch (e: SendbirdException) {
            Timber.d(e)
        }

        logoutUser()
    }

    /**
     * Each step has its own try, so a failure unregistering the token does not stop the push
     * handler from being unregistered.
     */
    private suspend fun unregisterFromPush() {
        try {
            unregisterPushToken()
        } catch (t: Throwable) {
            if (Timber.treeCount > 0) Timber.w(t, "push tokens not unregistered")
        }

        try {
            unregisterSendbirdPushHandler()
        } catch (t: Throwable) {
            if (Timber.treeCount > 0) Timber.w(t, "sendbird push handler not unregistered")
        }
    }

    /**
     * Nothing is shown when data is null or when the user has disabled "chat_channel" in the
     * "chat_group" notification group.
     */
    fun sendNotification(context: Context, formattedMessage: String?, data: SendbirdPushData?) {
        if (data == null) return

        val chatChannelNotificationId = "chat_channel"
        val notChatEnabled = !NotificationHelper.notificationChannelEnabled(
            context,
            "chat_group",
            chatChannelNotificationId
        )

        if (notChatEnabled) return

        // Posts one notification per message, with messageId.toInt() (the low 32 bits of the id)
        // as its notification id and its PendingIntent request code.
        NotificationHelper.showNotification(
            context = context,
            notificationId = data.messageId.toInt(),
            channelId = chatChannelNotificationId
        ) {
            // Without a push title, the sender's name (or the channel name if there is no sender)
            // is shown with the raw message; with one, the push title is shown with
            // formattedMessage.
            if (data.pushTitle.isNullOrEmpty()) {
                setContentTitle(data.sender?.name ?: data.channel.name)
                setContentText(data.message)
            } else {
                setContentTitle(data.pushTitle)
                setContentText(formattedMessage)
            }
            setWhen(data.createdAt)
            setShowWhen(true)
            setSmallIcon(R.drawable.ic_chat)
            setColor(ContextCompat.getColor(context, R.color.chat_notification_icon_small_color))
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            // Grouping by channel URL bundles all message notifications of one channel under the
            // summary posted below.
            setGroup(data.channel.channelUrl)
            setContentIntent(
                createNotificationPendingIntent(
                    context = context,
                    channelUrl = data.channel.channelUrl,
                    notificationId = data.messageId.toInt()
                )
            )
        }

        // group summary notification, so the notifications of one channel are bundled together
        NotificationHelper.showNotification(
            context = context,
            notificationId = data.channel.channelUrl.hashCode(),
            channelId = chatChannelNotificationId
        ) {
            if (data.pushTitle.isNullOrEmpty()) {
                setContentTitle(data.sender?.name ?: data.channel.name)
                setContentText(data.message)
            } else {
                setContentTitle(data.pushTitle)
                setContentText(formattedMessage)
            }
            setSmallIcon(R.drawable.ic_chat)
            setColor(ContextCompat.getColor(context, R.color.chat_notification_icon_small_color))
            setAutoCancel(true)
            setGroup(data.channel.channelUrl)
            // The summary id is channelUrl.hashCode(), so each new message in a channel replaces
            // that channel's single summary instead of adding another one.
            setGroupSummary(true)
            setContentIntent(createNotificationPendingIntent(
                context = context,
                channelUrl = data.channel.channelUrl,
                notificationId = data.channel.channelUrl.hashCode()
            ))
        }
    }

    /**
     * Suspending variant used by the private registerPushToken(); a registration error is rethrown
     * to the caller, and an empty appId or token returns at once.
     */
    private suspend fun registerPushTokenBlocking(token: String) {
        if (appId.isEmpty()) return
        if (token.isEmpty()) return

        suspendCancellableCoroutine<Unit> { continuation ->
            SendbirdChat.registerPushToken(token, object : PushTokenWithStatusHandler {
                override fun onRegistered(status: PushTokenRegistrationStatus?, e: SendbirdException?) {
                    if (Timber.treeCount > 0) Timber.d(e, "registerPushToken result: status = $status")

                    if (e != null) continuation.resumeWithException(e)
                    else continuation.resume(Unit)
                }
            })
        }
    }

    /**
     * Fire-and-forget variant for a token supplied by the caller; the status and any error are
     * only logged, never reported back.
     */
    fun registerPushToken(token: String) {
        if (appId.isEmpty()) return
        if (token.isEmpty()) return

        SendbirdChat.registerPushToken(token) { status, e ->
            if (Timber.treeCount > 0) Timber.d(e, "registerPushToken result: status = $status")
        }
    }

    /**
     * Gets or creates a distinct chat between the two users and passes an intent
     * that opens it to [onSuccess].
     */
    fun getChatIntentWithUser(
        context: Context,
        currentUserId: String,
        targetUserId: String,
        onSuccess: (Intent) -> Unit,
        onError: (SendbirdException?) -> Unit
    ) {
        // The current user is passed only as operator and the target only as member; with
        // isDistinct set, Sendbird returns an existing channel with the same members rather than
        // creating another one.
        getOrCreateChatWithUsers(
            listOf(currentUserId),
            listOf(targetUserId),
            isDistinct = true,
            onSuccess = { onSuccess(getChannelActivityIntent(context, it)) },
            onError
        )
    }

    /**
     * Opens the UIKit channel list screen.
     */
    fun getChannelListActivityIntent(context: Context): Intent {
        return ChannelListActivity.newIntent(context)
    }

    /**
     * Opens the UIKit screen for the channel at channelUrl.
     */
    fun getChannelActivityIntent(context: Context, channelUrl: String): Intent {
        return ChannelActivity.newIntent(context, channelUrl)
    }

    /**
     * Fetches the current Firebase Messaging token, then registers it with Sendbird; a failed
     * fetch throws, and the caller (registerForPush) catches it.
     */
    private suspend fun registerPushToken() {
        if (appId.isEmpty()) return

        val pushToken = suspendCancellableCoroutine<String> { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(object : OnCompleteListener<String> {
                    override fun onComplete(task: Task<String>) {
                        if (!task.isSuccessful) {
                            val e = task.exception
                            if (Timber.treeCount > 0) {
                                Timber.w(e, "failed to retrieve FirebaseMessaging token")
                            }
                            // The fallback NullPointerException makes a failed task without an
                            // exception still end the coroutine with an error.
                            continuation.resumeWithException(e ?: NullPointerException())
                            return
                        }

                        continuation.resume(task.result)
                    }
                })
        }

        registerPushTokenBlocking(pushToken)
    }

    /**
     * Unlike registration, a failed token fetch without an exception resumes normally, so logout
     * can continue.
     */
    private suspend fun unregisterPushToken() {
        if (appId.isEmpty()) return

        suspendCancellableCoroutine<Unit> { continuation ->
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(object : OnCompleteListener<String> {
                    override fun onComplete(task: Task<String>) {
                        if (!task.isSuccessful) {
                            val e = task.exception
                            if (Timber.treeCount > 0) {
                                Timber.w(e, "failed to retrieve FirebaseMessaging token")
                            }
                            if (e != null) continuation.resumeWithException(e)
                            else continuation.resume(Unit)
                            return
                        }

                        val token = task.result
                        // Removes this device's current Firebase token from the connected Sendbird
                        // user; an error here is rethrown and caught by unregisterFromPush.
                        SendbirdChat.unregisterPushToken(token, object : CompletionHandler {
                            override fun onResult(e: SendbirdException?) {
                                if (Timber.treeCount > 0) Timber.d(e, "unregisterPushToken result")
                                if (e != null) continuation.resumeWithException(e)
                                else continuation.resume(Unit)
                            }
                        })
                    }
                })
        }
    }

    /**
     * Both outcomes end the suspension: completion resumes normally, and onError rethrows to
     * unregisterFromPush, which logs it.
     */
    private suspend fun unregisterSendbirdPushHandler() {
        if (appId.isEmpty()) return

        suspendCancellableCoroutine<Unit> { continuation ->
            SendbirdPushHelper.unregisterPushHandler(false, object : PushRequestCompleteHandler {
                override fun onComplete(isRegistered: Boolean, token: String?) {
                    continuation.resume(Unit)
                }

                override fun onError(e: SendbirdException) {
                    continuation.resumeWithException(e)
                }
            })
        }
    }

    private fun createNotificationPendingIntent(
        context: Context,
        channelUrl: String,
        notificationId: Int
    ): PendingIntent {
        // A tap relaunches the app through the splash screen in a fresh task, with the chat type
        // and channel URL as extras.
        val intent = Intent(context, SplashScreenActivity::class.java).also {
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            it.putExtra(
                "type",
                NotificationHelper.NotificationType.CHAT
            )
            it.putExtra(
                "chat_channel_url",
                channelUrl
            )
        }
        // The request code is the notification id, so each notification keeps its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when an id is reused, and
        // FLAG_IMMUTABLE is added only from API 23, where the flag exists.
        return PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
    }

    /**
     * Reports only the channel URL on success; when no channel comes back, onError gets the
     * exception, which may be null.
     */
    private fun getOrCreateChatWithUsers(
        operatorIds: List<String>,
        userIds: List<String>,
        isDistinct: Boolean,
        onSuccess: (String) -> Unit,
        onError: (SendbirdException?) -> Unit
    ) {
        val params = GroupChannelCreateParams().also {
            it.operatorUserIds = operatorIds
            it.userIds = userIds
            it.isDistinct = isDistinct
        }

        GroupChannel.createChannel(params) { channel, e ->
            if (channel != null) {
                onSuccess(channel.url)
            } else {
                if (Timber.treeCount > 0) Timber.e(e, "channel couldn't be created. errorCode: ${e?.code}")
                onError(e)
            }
        }
    }
}
