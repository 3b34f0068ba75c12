// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.vm;

import androidx.lifecycle.ViewModel;

import com.sendbird.android.channel.GroupChannel;

import java.util.List;

/** Loads the connected user's channels from the Chat stand-in. */
public class ChannelListViewModel extends ViewModel {
    public ChannelListViewModel() {
    }

    /** Stand-in plumbing (ChannelListFragment). */
    public List<GroupChannel> loadChannels() {
        return GroupChannel.getMyChannels();
    }
}
