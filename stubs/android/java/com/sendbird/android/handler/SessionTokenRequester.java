// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android.handler;

import androidx.annotation.Nullable;

/**
 * Answer to SessionHandler.onSessionTokenRequired: a non-empty token refreshes the session, a null
 * or empty one closes it, onFail reports a session error.
 */
public interface SessionTokenRequester {
    void onSuccess(@Nullable String accessToken);

    void onFail();
}
