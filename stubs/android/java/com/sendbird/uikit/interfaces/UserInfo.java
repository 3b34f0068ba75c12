// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.interfaces;

import androidx.annotation.Nullable;

public interface UserInfo {
    String getUserId();

    @Nullable
    String getNickname();

    @Nullable
    String getProfileUrl();
}
