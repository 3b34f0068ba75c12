// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.utils;

import com.sendbird.android.SendbirdChat;

/** The channel kinds besides normal groups that the chat application allows (SendbirdChat's settings). */
public final class Available {
    private Available() {
    }

    public static boolean isSupportSuper() {
        return SendbirdChat.allowsSuperChannels();
    }

    public static boolean isSupportBroadcast() {
        return SendbirdChat.allowsBroadcastChannels();
    }
}
