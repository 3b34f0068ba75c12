// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sendbird.android.SendbirdChat;
import com.sendbird.uikit.activities.CreateChannelActivity;
import com.sendbird.uikit.consts.CreatableChannelType;
import com.sendbird.uikit.model.ReadyStatus;
import com.sendbird.uikit.modules.ChannelListModule;
import com.sendbird.uikit.vm.ChannelListViewModel;

/**
 * Lists the connected user's channels from the Chat stand-in. onCreateView builds the module's
 * view; onViewCreated calls onBeforeReady; every onResume reloads the list.
 */
public class ChannelListFragment extends Fragment {
    @Nullable
    private ChannelListModule module;
    @Nullable
    private ChannelListViewModel viewModel;

    public ChannelListFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        module = onCreateModule(args);
        viewModel = new ViewModelProvider(this).get(ChannelListViewModel.class);
        return module.onCreateView(requireContext(), inflater, args);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ReadyStatus status = SendbirdChat.getCurrentUser() != null ? ReadyStatus.READY : ReadyStatus.ERROR;
        onBeforeReady(status, module, viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (module != null && viewModel != null) module.showChannels(viewModel.loadChannels());
    }

    @NonNull
    protected ChannelListModule onCreateModule(@NonNull Bundle args) {
        return new ChannelListModule(requireContext());
    }

    protected void onBeforeReady(@NonNull ReadyStatus status, @NonNull ChannelListModule module,
                                 @NonNull ChannelListViewModel viewModel) {
    }

    /** Starts the create-channel screen for this channel type. */
    protected void onSelectedChannelType(@NonNull CreatableChannelType channelType) {
        startActivity(CreateChannelActivity.newIntent(requireContext(), channelType));
    }

    /** Added, not removing or detached, and its activity not finishing. */
    public boolean isFragmentAlive() {
        return isAdded() && !isRemoving() && !isDetached() && getActivity() != null
                && !getActivity().isFinishing();
    }
}
