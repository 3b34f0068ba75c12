// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android.channel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.GroupChannelCallbackHandler;
import com.sendbird.android.params.GroupChannelCreateParams;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A group channel of the in-memory stand-in service. The channels live for the life of the
 * process; a distinct channel is created once per set of members and found again afterwards.
 * Handlers are called back on the main thread.
 */
public class GroupChannel {
    private static final int ERROR_CONNECTION_REQUIRED = 800101;
    private static final int ERROR_NOT_FOUND = 400201;

    /** All channels by URL, in creation order. */
    private static final Map<String, GroupChannel> channels = new LinkedHashMap<>();
    private static int created;

    private final String url;
    private final String name;
    private final boolean distinct;
    private final Set<String> memberIds;
    private final boolean isSuper;
    private final boolean isBroadcast;

    private GroupChannel(String url, String name, boolean distinct, Set<String> memberIds,
                         boolean isSuper, boolean isBroadcast) {
        this.url = url;
        this.name = name;
        this.distinct = distinct;
        this.memberIds = memberIds;
        this.isSuper = isSuper;
        this.isBroadcast = isBroadcast;
    }

    public String getUrl() {
        return url;
    }

    /** Stand-in plumbing (UIKit): the name given at creation, the members' names. */
    public String getName() {
        return name;
    }

    /** Stand-in plumbing (UIKit channel list): the kind the channel was created as. */
    public boolean isSuper() {
        return isSuper;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    /** Stand-in plumbing (UIKit): the members as the service knows them now. */
    public List<User> getMembers() {
        List<User> members = new ArrayList<>();
        for (String id : memberIds) members.add(SendbirdChat.ensureUser(id));
        return members;
    }

    /**
     * Creates a channel of the connected user, the params' users and operators, a super or broadcast
     * group when the params say so. With isDistinct, an existing distinct channel with exactly these
     * members is returned instead.
     */
    public static void createChannel(GroupChannelCreateParams params, GroupChannelCallbackHandler handler) {
        SendbirdChat.runOnMain(() -> {
            User me = SendbirdChat.getCurrentUser();
            if (me == null) {
                handler.onResult(null, new SendbirdException("Connection required.", ERROR_CONNECTION_REQUIRED));
                return;
            }
            Set<String> members = new LinkedHashSet<>();
            members.add(me.getUserId());
            addIds(members, params.getOperatorUserIds());
            addIds(members, params.getUserIds());
            GroupChannel channel;
            synchronized (channels) {
                channel = params.isDistinct() ? findDistinct(members) : null;
                if (channel == null) {
                    List<String> names = new ArrayList<>();
                    for (String id : members) {
                        String nickname = SendbirdChat.ensureUser(id).getNickname();
                        names.add(TextUtils.isEmpty(nickname) ? id : nickname);
                    }
                    String url = "sendbird_group_channel_" + (++created) + "_"
                            + UUID.randomUUID().toString().replace("-", "");
                    channel = new GroupChannel(url, TextUtils.join(", ", names), params.isDistinct(), members,
                            params.isSuper(), params.isBroadcast());
                    channels.put(url, channel);
                }
            }
            handler.onResult(channel, null);
        });
    }

    /** Stand-in plumbing (UIKit): the channel with this URL, if the connected user is a member. */
    public static void getChannel(String channelUrl, GroupChannelCallbackHandler handler) {
        SendbirdChat.runOnMain(() -> {
            User me = SendbirdChat.getCurrentUser();
            if (me == null) {
                handler.onResult(null, new SendbirdException("Connection required.", ERROR_CONNECTION_REQUIRED));
                return;
            }
            GroupChannel channel;
            synchronized (channels) {
                channel = channels.get(channelUrl);
            }
            if (channel == null || !channel.memberIds.contains(me.getUserId())) {
                handler.onResult(null, new SendbirdException("Channel not found: " + channelUrl, ERROR_NOT_FOUND));
            } else {
                handler.onResult(channel, null);
            }
        });
    }

    /** Stand-in plumbing (UIKit channel list): the connected user's channels, newest first. */
    public static List<GroupChannel> getMyChannels() {
        List<GroupChannel> mine = new ArrayList<>();
        User me = SendbirdChat.getCurrentUser();
        if (me == null) return mine;
        synchronized (channels) {
            for (GroupChannel channel : channels.values()) {
                if (channel.memberIds.contains(me.getUserId())) mine.add(channel);
            }
        }
        Collections.reverse(mine);
        return mine;
    }

    @Nullable
    private static GroupChannel findDistinct(Set<String> members) {
        for (GroupChannel channel : channels.values()) {
            if (channel.distinct && channel.memberIds.equals(members)) return channel;
        }
        return null;
    }

    private static void addIds(Set<String> target, @Nullable List<String> ids) {
        if (ids == null) return;
        for (String id : ids) {
            if (!TextUtils.isEmpty(id)) target.add(id);
        }
    }
}
