// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android.handler;

import androidx.annotation.Nullable;
import com.sendbird.android.exception.SendbirdException;

public interface PushRequestCompleteHandler {
    void onComplete(boolean isRegistered, @Nullable String token);

    void onError(SendbirdException e);
}
