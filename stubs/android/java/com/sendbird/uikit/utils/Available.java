// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.utils;

/** The in-memory chat stand-in offers plain group channels only: no super or broadcast channels. */
public final class Available {
    private Available() {
    }

    public static boolean isSupportSuper() {
        return false;
    }

    public static boolean isSupportBroadcast() {
        return false;
    }
}
