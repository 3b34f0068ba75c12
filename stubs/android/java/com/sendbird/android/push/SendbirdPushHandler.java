// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android.push;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the chat's push messages and push tokens; the app registers its subclass with
 * SendbirdPushHelper.registerPushHandler. No push service delivers anything here: a run or a test
 * calls onNewToken / onMessageReceived on the registered handler itself.
 */
public abstract class SendbirdPushHandler {
    /** The last token given to onNewToken; SendbirdPushHelper unregisters it. */
    @Nullable
    String token;

    public SendbirdPushHandler() {
    }

    public abstract void onMessageReceived(Context context, RemoteMessage remoteMessage);

    public abstract boolean isUniquePushToken();

    public boolean alwaysReceiveMessage() {
        return false;
    }

    public void onNewToken(@Nullable String newToken) {
        token = newToken;
    }
}
