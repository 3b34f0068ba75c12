// Stand-in for the Sendbird Chat SDK (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.android.push;

/** SUCCESS: registered for the connected user; PENDING: kept until the next connect; ERROR: refused. */
public enum PushTokenRegistrationStatus {
    SUCCESS,
    PENDING,
    ERROR
}
