/*
 * Wraps NotificationManagerCompat to build and post notifications, create channels and channel
 * groups, and check whether a channel can currently show anything. Callers pass builder lambdas
 * that are applied to freshly created compat builders before build(). Channel creation goes
 * through one private overload that registers the group before the channel, so a channel can
 * reference its group. The object holds only constants and keeps no state.
 */
package ch.garrenia.zeiterfassung.helper

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object NotificationHelper {

    const val CHAT_GROUP_ID = "chat_group"
    const val CHAT_CHANNEL_ID = "chat_channel"

    // notification keys
    const val typeKey = "type"
    const val stateKey = "state"
    const val idKey = "id"
    const val chatChannelUrl = "chat_channel_url"

    /**
     * Only builds the notification; nothing is posted.
     */
    fun createNotification(
        context: Context,
        channelId: String,
        builder: NotificationCompat.Builder.() -> Unit
    ): Notification {
        val notificationBuilder = NotificationCompat.Builder(context, channelId).apply(builder)
        return notificationBuilder.build()
    }

    /**
     * Posting again with the same tag and id replaces the earlier notification. The tag defaults
     * to null.
     */
    fun showNotification(
        context: Context,
        notificationTag: String? = null,
        notificationId: Int,
        channelId: String,
        builder: NotificationCompat.Builder.() -> Unit
    ) {
        val notificationManager = NotificationManagerCompat.from(context)
        val notificationBuilder = NotificationCompat.Builder(context, channelId).apply(builder)
        val notification = notificationBuilder.build()
        notificationManager.notify(notificationTag, notificationId, notification)
    }

    fun createNotificationChannel(
        context: Context,
        channelGroupId: String,
        channelGroupBuilder: NotificationChannelGroupCompat.Builder.() -> Unit,
        channelId: String,
        channelImportance: Int,
        channelBuilder: NotificationChannelCompat.Builder.() -> Unit
    ) {
        val channelGroupBuilderInternal = NotificationChannelGroupCompat.Builder(channelGroupId).apply(channelGroupBuilder)
        val channelGroup = channelGroupBuilderInternal.build()
        val channelBuilderInternal = NotificationChannelCompat.Builder(channelId, channelImportance).apply(channelBuilder)
        // setGroup runs after the caller's lambda, so any group set inside the lambda is
        // overwritten with channelGroupId.
        channelBuilderInternal.setGroup(channelGroup.id)
        val channel = channelBuilderInternal.build()
        createNotificationChannel(context, channelGroup, channel)
    }

    fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelImportance: Int,
        channelBuilder: NotificationChannelCompat.Builder.() -> Unit
    ) {
        val channelBuilderInternal = NotificationChannelCompat.Builder(channelId, channelImportance).apply(channelBuilder)
        val channel = channelBuilderInternal.build()
        createNotificationChannel(context, channel = channel)
    }

    /**
     * The group is created before the channel so the channel's group reference exists. Below API
     * 26, NotificationManagerCompat ignores both calls.
     */
    private fun createNotificationChannel(
        context: Context,
        channelGroup: NotificationChannelGroupCompat? = null,
        channel: NotificationChannelCompat
    ) {
        val notificationManager = NotificationManagerCompat.from(context)
        if (channelGroup != null) notificationManager.createNotificationChannelGroup(channelGroup)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Checks run from broadest to narrowest: the runtime permission on API 33+, app-wide
     * notifications, the group's blocked flag, then the channel's importance. A group or channel
     * that does not exist counts as enabled. A missing group returns true at once and skips the
     * channel check.
     */
    fun notificationChannelEnabled(
        context: Context,
        channelGroupId: String? = null,
        channelId: String
    ): Boolean {
        // check notification permission
        if (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }

        val notificationManager = NotificationManagerCompat.from(context)
        // check app notifications enabled
        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }

        // check notification channel group enabled
        if (channelGroupId != null) {
            val channelGroup = notificationManager.getNotificationChannelGroupCompat(channelGroupId) ?: return true
            if (channelGroup.isBlocked) {
                return false
            }
        }

        // check notification channel enabled
        val channel = notificationManager.getNotificationChannelCompat(channelId) ?: return true
        // IMPORTANCE_NONE means the channel is turned off.
        if (channel.importance <= NotificationManagerCompat.IMPORTANCE_NONE) {
            return false
        }

        return true
    }

    /**
     * Each type carries a lowercase string that does not always equal the constant name; for
     * example, NEWS maps to "news_posts" and SURVEY to "surveys".
     */
    enum class NotificationType(val string: String) {
        NEWS("news_posts"),
        JOBS("jobs"),
        ABSENCE("absence"),
        TASKS("tasks"),
        SURVEY("surveys"),
        ENROLLMENT("enrollments"),
        TIMESHEET("timesheet"),
        CHAT("chat"),
        WORK_REPORT("work_report"),
        EXPENSE("expense")
    }
}
