// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit;

import android.content.Context;
import android.util.Pair;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.android.handler.DisconnectHandler;
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter;
import com.sendbird.uikit.interfaces.UserInfo;
import com.sendbird.uikit.model.UserMentionConfig;

/**
 * Setup and connection over the Chat stand-in. The mention and image settings are kept, but the
 * stand-in's plain screens neither mention users nor send images.
 */
public final class SendbirdUIKit {
    private static volatile SendbirdUIKitAdapter adapter;
    private static boolean useUserMention;
    private static UserMentionConfig mentionConfig;
    private static boolean useImageCompression = true;
    private static int compressQuality = 70;
    private static Pair<Integer, Integer> resizingSize;

    private SendbirdUIKit() {
    }

    /** Keeps the adapter and initialises the chat with its app id and init result handler. */
    public static void init(SendbirdUIKitAdapter uiKitAdapter, Context context) {
        adapter = uiKitAdapter;
        SendbirdChat.init(uiKitAdapter.getAppId(), context, uiKitAdapter.getInitResultHandler());
    }

    /** Connects the adapter's user with the adapter's access token (read now). */
    public static void connect(ConnectHandler handler) {
        SendbirdUIKitAdapter current = adapter;
        if (current == null) {
            SendbirdChat.runOnMain(() -> handler.onConnected(null,
                    new SendbirdException("SendbirdUIKit is not initialized.", 800100)));
            return;
        }
        UserInfo userInfo = current.getUserInfo();
        SendbirdChat.connect(userInfo.getUserId(), current.getAccessToken(), userInfo.getNickname(),
                userInfo.getProfileUrl(), handler);
    }

    public static void disconnect(DisconnectHandler handler) {
        SendbirdChat.disconnect(handler);
    }

    public static void setUseUserMention(boolean use) {
        useUserMention = use;
    }

    public static void setMentionConfig(UserMentionConfig config) {
        mentionConfig = config;
    }

    public static void setUseImageCompression(boolean use) {
        useImageCompression = use;
    }

    public static void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    public static void setResizingSize(Pair<Integer, Integer> size) {
        resizingSize = size;
    }
}
