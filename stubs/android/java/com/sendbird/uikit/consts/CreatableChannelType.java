// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.consts;

public enum CreatableChannelType {
    Normal,
    Super,
    Broadcast
}
