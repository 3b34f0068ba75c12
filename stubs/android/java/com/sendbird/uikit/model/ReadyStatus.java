// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.model;

/** Passed to ChannelListFragment.onBeforeReady: READY with a connected user, ERROR without. */
public enum ReadyStatus {
    READY,
    ERROR
}
