// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android.handler;

import com.sendbird.android.exception.SendbirdException;

public interface InitResultHandler {
    /**
     * This stub never calls onMigrationStarted, unlike the Sendbird SDK, which calls it when its
     * local cache migration starts during init.
     */
    void onMigrationStarted();

    void onInitFailed(SendbirdException e);

    void onInitSucceed();
}
