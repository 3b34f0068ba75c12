// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.CompletionHandler;
import com.sendbird.android.handler.ConnectHandler;
import com.sendbird.android.handler.DisconnectHandler;
import com.sendbird.android.handler.InitResultHandler;
import com.sendbird.android.handler.PushTokenWithStatusHandler;
import com.sendbird.android.handler.SessionHandler;
import com.sendbird.android.handler.SessionTokenRequester;
import com.sendbird.android.push.PushTokenRegistrationStatus;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The chat service cannot be reached here, so this class keeps the service's state in memory for
 * the life of the process: the users, their push tokens, the connected user and the channel kinds
 * that the application allows besides normal groups (the channels are kept by GroupChannel). Every
 * handler is called back on the main thread.
 * <p>
 * The application's settings, read at init (Java system properties, default false):
 * sendbird.stub.super_channels and sendbird.stub.broadcast_channels allow super and broadcast groups.
 * <p>
 * Methods marked "stand-in plumbing" are not called by the app: the UIKit stand-in uses init,
 * connect, disconnect, getKnownUsers and ensureUser; {@link #expireSession()} lets a run or a
 * test end the session so that the session handler has to refresh the token.
 */
public final class SendbirdChat {
    // error codes of the stand-in service
    private static final int ERROR_NOT_INITIALIZED = 800100;
    private static final int ERROR_CONNECTION_REQUIRED = 800101;
    private static final int ERROR_INVALID_PARAMETER = 400100;
    private static final int ERROR_INVALID_SESSION_TOKEN = 400302;
    private static final int ERROR_SESSION_REFRESH_FAILED = 400310;

    private static final Object LOCK = new Object();
    private static String appId;
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, Set<String>> pushTokens = new HashMap<>();
    private static User currentUser;
    private static SessionHandler sessionHandler;
    private static String pendingPushToken;
    private static boolean superChannelsAllowed;
    private static boolean broadcastChannelsAllowed;

    private SendbirdChat() {
    }

    /** Stand-in plumbing: runs r on the main thread, as the SDK's callbacks are. */
    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Stand-in plumbing (called by SendbirdUIKit.init). An empty app id fails. */
    public static void init(String appId, Context context, @Nullable InitResultHandler handler) {
        runOnMain(() -> {
            if (TextUtils.isEmpty(appId)) {
                if (handler != null) {
                    handler.onInitFailed(new SendbirdException("App ID must not be empty.", ERROR_INVALID_PARAMETER));
                }
                return;
            }
            synchronized (LOCK) {
                // A different application: the session of the previous one ends.
                if (SendbirdChat.appId != null && !SendbirdChat.appId.equals(appId)) currentUser = null;
                SendbirdChat.appId = appId;
                superChannelsAllowed = Boolean.getBoolean("sendbird.stub.super_channels");
                broadcastChannelsAllowed = Boolean.getBoolean("sendbird.stub.broadcast_channels");
            }
            if (handler != null) handler.onInitSucceed();
        });
    }

    /** The app id given to init, or null before init. */
    @Nullable
    public static String getApplicationId() {
        synchronized (LOCK) {
            return appId;
        }
    }

    /** Stand-in plumbing (Available): whether the application allows super groups. */
    public static boolean allowsSuperChannels() {
        synchronized (LOCK) {
            return superChannelsAllowed;
        }
    }

    /** Stand-in plumbing (Available): whether the application allows broadcast groups. */
    public static boolean allowsBroadcastChannels() {
        synchronized (LOCK) {
            return broadcastChannelsAllowed;
        }
    }

    /** The connected user, or null while none is connected. */
    @Nullable
    public static User getCurrentUser() {
        synchronized (LOCK) {
            return currentUser;
        }
    }

    public static void setSessionHandler(SessionHandler handler) {
        synchronized (LOCK) {
            sessionHandler = handler;
        }
    }

    /**
     * Stand-in plumbing (called by SendbirdUIKit.connect). Authenticates userId with the session
     * token the app got from its server: a null or empty token fails. A user the service does not
     * know yet is created. A null nickname or profile URL keeps the stored one.
     */
    public static void connect(String userId, @Nullable String accessToken, @Nullable String nickname,
                               @Nullable String profileUrl, ConnectHandler handler) {
        runOnMain(() -> {
            User user;
            SendbirdException error = null;
            synchronized (LOCK) {
                if (appId == null) {
                    error = new SendbirdException("SendbirdChat is not initialized.", ERROR_NOT_INITIALIZED);
                } else if (TextUtils.isEmpty(userId)) {
                    error = new SendbirdException("User ID must not be empty.", ERROR_INVALID_PARAMETER);
                } else if (TextUtils.isEmpty(accessToken)) {
                    // A null or empty token always fails in this stub, unlike the Sendbird
                    // service, which lets a user connect by user ID alone when the application
                    // does not require access tokens.
                    error = new SendbirdException("Invalid session token.", ERROR_INVALID_SESSION_TOKEN);
                }
                if (error != null) {
                    user = null;
                } else {
                    User known = ensureUserLocked(userId);
                    user = new User(userId,
                            nickname != null ? nickname : known.getNickname(),
                            profileUrl != null ? profileUrl : known.getProfileUrl());
                    users.put(userId, user);
                    currentUser = user;
                    if (pendingPushToken != null) {
                        tokensOf(userId).add(pendingPushToken);
                        pendingPushToken = null;
                    }
                }
            }
            handler.onConnected(user, error);
        });
    }

    /** Stand-in plumbing (called by SendbirdUIKit.disconnect). */
    public static void disconnect(@Nullable DisconnectHandler handler) {
        runOnMain(() -> {
            synchronized (LOCK) {
                currentUser = null;
            }
            if (handler != null) handler.onDisconnected();
        });
    }

    /**
     * Registers a push token for the connected user (SUCCESS). Without a connected user the token
     * is kept and registered at the next connect (PENDING).
     */
    public static void registerPushToken(String token, PushTokenWithStatusHandler handler) {
        runOnMain(() -> {
            PushTokenRegistrationStatus status;
            SendbirdException error = null;
            synchronized (LOCK) {
                if (appId == null) {
                    error = new SendbirdException("SendbirdChat is not initialized.", ERROR_NOT_INITIALIZED);
                    status = PushTokenRegistrationStatus.ERROR;
                } else if (TextUtils.isEmpty(token)) {
                    error = new SendbirdException("Push token must not be empty.", ERROR_INVALID_PARAMETER);
                    status = PushTokenRegistrationStatus.ERROR;
                } else if (currentUser == null) {
                    pendingPushToken = token;
                    status = PushTokenRegistrationStatus.PENDING;
                } else {
                    tokensOf(currentUser.getUserId()).add(token);
                    status = PushTokenRegistrationStatus.SUCCESS;
                }
            }
            handler.onRegistered(status, error);
        });
    }

    /** Removes a push token of the connected user; fails without a connected user. */
    public static void unregisterPushToken(String token, CompletionHandler handler) {
        runOnMain(() -> {
            SendbirdException error = null;
            synchronized (LOCK) {
                if (currentUser == null) {
                    error = new SendbirdException("Connection required.", ERROR_CONNECTION_REQUIRED);
                } else {
                    tokensOf(currentUser.getUserId()).remove(token);
                    if (token != null && token.equals(pendingPushToken)) pendingPushToken = null;
                }
            }
            handler.onResult(error);
        });
    }

    /** Stand-in plumbing (SendbirdPushHelper): removes every push token of the connected user. */
    public static void unregisterAllPushTokens(CompletionHandler handler) {
        runOnMain(() -> {
            SendbirdException error = null;
            synchronized (LOCK) {
                if (currentUser == null) {
                    error = new SendbirdException("Connection required.", ERROR_CONNECTION_REQUIRED);
                } else {
                    tokensOf(currentUser.getUserId()).clear();
                }
                pendingPushToken = null;
            }
            handler.onResult(error);
        });
    }

    /**
     * Stand-in plumbing, for a run or a test: the service ends the connected user's session. The
     * session handler is asked for a new token; a non-empty token refreshes the session
     * (onSessionRefreshed), a null or empty one closes it (onSessionClosed), onFail ends it with
     * onSessionError. Without a session handler the session is closed.
     */
    public static void expireSession() {
        runOnMain(() -> {
            User user;
            SessionHandler handler;
            synchronized (LOCK) {
                user = currentUser;
                handler = sessionHandler;
                if (user == null) return;
                if (handler == null) currentUser = null;
            }
            if (handler != null) handler.onSessionTokenRequired(new Requester(user.getUserId()));
        });
    }

    /** Stand-in plumbing (UIKit create-channel screen): every user the service knows. */
    public static List<User> getKnownUsers() {
        synchronized (LOCK) {
            return new ArrayList<>(users.values());
        }
    }

    /** Stand-in plumbing (GroupChannel): the user with this id, created if the service lacks it. */
    public static User ensureUser(String userId) {
        synchronized (LOCK) {
            return ensureUserLocked(userId);
        }
    }

    private static User ensureUserLocked(String userId) {
        User user = users.get(userId);
        if (user == null) {
            user = new User(userId, "", null);
            users.put(userId, user);
        }
        return user;
    }

    private static Set<String> tokensOf(String userId) {
        Set<String> tokens = pushTokens.get(userId);
        if (tokens == null) {
            tokens = new LinkedHashSet<>();
            pushTokens.put(userId, tokens);
        }
        return tokens;
    }

    /** Answers one token request; later answers are ignored. */
    private static final class Requester implements SessionTokenRequester {
        private final String userId;
        private final AtomicBoolean answered = new AtomicBoolean();

        Requester(String userId) {
            this.userId = userId;
        }

        @Override
        public void onSuccess(@Nullable String accessToken) {
            if (answered.getAndSet(true)) return;
            runOnMain(() -> {
                SessionHandler handler;
                boolean refreshed = !TextUtils.isEmpty(accessToken);
                synchronized (LOCK) {
                    handler = sessionHandler;
                    if (refreshed) {
                        } else if (currentUser != null && currentUser.getUserId().equals(userId)) {
                        currentUser = null;
                    }
                }
                if (handler == null) return;
                if (refreshed) handler.onSessionRefreshed();
                else handler.onSessionClosed();
            });
        }

        @Override
        public void onFail() {
            if (answered.getAndSet(true)) return;
            runOnMain(() -> {
                SessionHandler handler;
                synchronized (LOCK) {
                    handler = sessionHandler;
                    if (currentUser != null && currentUser.getUserId().equals(userId)) currentUser = null;
                }
                if (handler != null) {
                    handler.onSessionError(new SendbirdException("The session token could not be refreshed.",
                            ERROR_SESSION_REFRESH_FAILED));
                }
            });
        }
    }
}
