/*
 * Turns a tapped OneSignal notification into a fresh launch of the splash screen, with the
 * notification's routing data passed as intent extras. notificationOpened reads the payload's
 * additionalData and matches its "type" string against NotificationHelper.NotificationType. It
 * then passes either a timesheet state or a numeric id to startApp. Payloads without a recognised
 * type or without the expected key are ignored, and nothing is launched.
 */
package ch.garrenia.zeiterfassung

import android.content.Context
import android.content.Intent
import ch.garrenia.zeiterfassung.activities.splashScreen.SplashScreenActivity
import ch.garrenia.zeiterfassung.helper.NotificationHelper
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

class CustomNotificationOpenedHandler(private val applicationContext: Context) : OneSignal.OSNotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenedResult) {
        val notification = result.notification
        val data = notification.additionalData

        // Only a plain open of the notification is handled; action buttons and payloads without
        // additional data fall through.
        if (result.action.type == OSNotificationAction.ActionType.Opened && data != null) {
            if (data.has("type")) {
                // An unknown type string ends the handler here without starting anything.
                val type = NotificationHelper.NotificationType.values().firstOrNull { notificationType ->
                    notificationType.string == data.optString("type")
                } ?: return

                when (type) {
                    NotificationHelper.NotificationType.TIMESHEET -> {
                        if (data.has(NotificationHelper.stateKey)) {
                            val timesheetState = data.optString(NotificationHelper.stateKey, "")
                            openTimesheetNotification(type, timesheetState)
                        }
                    }
                    else -> {
                        if (data.has("id")) {
                            // optLong yields -1 when the value cannot be read as a number, and
                            // that -1 is still forwarded.
                            val id = data.optLong("id", -1)
                            openIdBasedNotification(type, id)
                        }
                    }
                }

            }
        }
    }

    private fun openIdBasedNotification(type: NotificationHelper.NotificationType, id: Long) {
        startApp {
            it.putExtra("type", type)
            it.putExtra("id", id)
        }
    }

    private fun openTimesheetNotification(type: NotificationHelper.NotificationType, stateKey: String) {
        startApp {
            it.putExtra("type", type)
            it.putExtra(NotificationHelper.stateKey, stateKey)
        }
    }

    private fun startApp(intentBuilder: (Intent) -> Unit) {
        val intent = Intent(applicationContext, SplashScreenActivity::class.java).apply {
            // NEW_TASK is needed because the activity is started from an application context, and
            // CLEAR_TASK removes any existing task so the splash screen starts alone.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        intentBuilder(intent)

        applicationContext.startActivity(intent)
    }

}
