// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android.handler;

import com.sendbird.android.exception.SendbirdException;

/** Set with SendbirdChat.setSessionHandler; called on the main thread. */
public abstract class SessionHandler {
    public abstract void onSessionTokenRequired(SessionTokenRequester sessionTokenRequester);

    public abstract void onSessionClosed();

    public abstract void onSessionRefreshed();

    public abstract void onSessionError(SendbirdException sendbirdException);
}
