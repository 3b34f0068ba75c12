// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void dev(String message) {
        Log.d("SendbirdUIKit", message);
    }
}
