/*
 * Receives Firebase push messages for the Sendbird SDK and keeps only those that carry a
 * "sendbird" payload. For each of these, the message text and the parsed payload go to
 * SendbirdHelper for display. New push tokens are passed to SendbirdHelper for registration unless
 * they are null or empty.
 */
package ch.garrenia.zeiterfassung

import android.content.Context
import ch.garrenia.zeiterfassung.data.chat.SendbirdPushData
import ch.garrenia.zeiterfassung.helper.SendbirdHelper
import com.google.firebase.messaging.RemoteMessage
import com.sendbird.android.push.SendbirdPushHandler
import com.squareup.moshi.Moshi

class CustomSendbirdPushHandler : SendbirdPushHandler() {

    companion object {
        private const val sendbirdKey = "sendbird"
    }

    override fun isUniquePushToken(): Boolean {
        return false
    }

    override fun onNewToken(newToken: String?) {
        super.onNewToken(newToken)
        if (newToken.isNullOrEmpty()) {
            return
        }
        SendbirdHelper.registerPushToken(newToken)
    }

    override fun onMessageReceived(context: Context, remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Messages without the sendbird key return here untouched, so this key alone decides which
        // messages are handled.
        if (!data.containsKey(sendbirdKey)) {
            // Not a Sendbird message
            return
        }
        handleSendbirdPush(context, data)
    }

    private fun handleSendbirdPush(context: Context, data: Map<String, String>) {
        val message = data["message"]
        val sendbird = data[sendbirdKey]
        // The payload is a JSON string decoded into SendbirdPushData with a new Moshi instance on
        // every message. sendbirdData can still be null, and SendbirdHelper receives it as it is.
        val sendbirdData = sendbird?.let {
            Moshi.Builder().build()
                .adapter(SendbirdPushData::class.java)
                .fromJson(sendbird)
        }

        SendbirdHelper.sendNotification(context, message, sendbirdData)
    }

    override fun alwaysReceiveMessage(): Boolean {
        // Whether push notifications should always be received when push is enabled.
        return true
    }
}
