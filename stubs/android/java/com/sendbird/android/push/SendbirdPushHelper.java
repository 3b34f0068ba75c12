// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android.push;

import androidx.annotation.Nullable;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.handler.CompletionHandler;
import com.sendbird.android.handler.PushRequestCompleteHandler;

/** Holds the one registered push handler. */
public final class SendbirdPushHelper {
    @Nullable
    private static volatile SendbirdPushHandler handler;

    private SendbirdPushHelper() {
    }

    /** Replaces any handler registered before. */
    public static void registerPushHandler(SendbirdPushHandler pushHandler) {
        // Only stores the handler. The Sendbird SDK's registerPushHandler also gets the device's
        // push token and registers it with the server, which never happens in this stub.
        handler = pushHandler;
    }

    /**
     * Removes the handler. With unregisterAll every push token of the connected user is removed,
     * otherwise the handler's own token (if it got one). Removing tokens needs a connected user;
     * onError reports that and the handler stays registered. onComplete gets isRegistered = false
     * and the handler's token.
     */
    public static void unregisterPushHandler(boolean unregisterAll, PushRequestCompleteHandler completeHandler) {
        SendbirdPushHandler current = handler;
        String token = current != null ? current.token : null;
        CompletionHandler done = e -> {
            if (e != null) {
                completeHandler.onError(e);
                return;
            }
            if (handler == current) handler = null;
            completeHandler.onComplete(false, token);
        };
        if (unregisterAll) {
            SendbirdChat.unregisterAllPushTokens(done);
        } else if (token != null) {
            SendbirdChat.unregisterPushToken(token, done);
        } else {
            SendbirdChat.runOnMain(() -> done.onResult(null));
        }
    }
}
