// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android.handler;

import androidx.annotation.Nullable;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.exception.SendbirdException;

/** Result of GroupChannel.createChannel / getChannel. */
public interface GroupChannelCallbackHandler {
    void onResult(@Nullable GroupChannel channel, @Nullable SendbirdException e);
}
