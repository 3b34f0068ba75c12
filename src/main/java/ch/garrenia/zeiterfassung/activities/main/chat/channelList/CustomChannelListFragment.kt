/*
 * A channel list screen built on the Sendbird UIKit list fragment that swaps in
 * CustomChannelListModule, so the list gets a floating create button. onCreateModule supplies the
 * module, and the module's onCreateView creates the button. onBeforeReady then attaches a click
 * handler that asks for a channel type and passes the choice to onSelectedChannelType. Once the
 * view exists, the host MainActivity's loading screen is hidden.
 */
package ch.garrenia.zeiterfassung.activities.main.chat.channelList

import android.os.Bundle
import android.view.View

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivity
import ch.garrenia.zeiterfassung.helper.DialogHelper

import com.sendbird.uikit.consts.CreatableChannelType
import com.sendbird.uikit.fragments.ChannelListFragment
import com.sendbird.uikit.log.Logger
import com.sendbird.uikit.model.ReadyStatus
import com.sendbird.uikit.modules.ChannelListModule
import com.sendbird.uikit.utils.Available
import com.sendbird.uikit.vm.ChannelListViewModel

class CustomChannelListFragment : ChannelListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hide the Loading Screen of the Main Activity
        (activity as? MainActivity)?.setLoadingScreenVisibility(false)
    }

    override fun onCreateModule(args: Bundle): ChannelListModule {
        return CustomChannelListModule(requireContext())
    }

    override fun onBeforeReady(
        status: ReadyStatus,
        module: ChannelListModule,
        viewModel: ChannelListViewModel
    ) {
        super.onBeforeReady(status, module, viewModel)
        if (module is CustomChannelListModule) {
            // Only the custom module has a fab. It stays null until the module's onCreateView has
            // run, and in that case no listener is set.
            module.fab?.setOnClickListener { showChannelTypeSelectDialog() }
        }
    }


    private fun showChannelTypeSelectDialog() {
        // The dialog needs a context, so a detached fragment ignores the click.
        if (context == null) return

        // With neither super nor broadcast channels available there is nothing to choose, so
        // Normal is used directly without a dialog.
        if (!Available.isSupportSuper() && !Available.isSupportBroadcast()) {
            if (isFragmentAlive) {
                onSelectedChannelType(CreatableChannelType.Normal)
            }
            return
        }

        // items and channelTypes grow in step, so a dialog position indexes the matching type. For
        // example, if only broadcast is supported, the lists hold two entries and position 1 maps
        // to Broadcast.
        val items: MutableList<CharSequence> = ArrayList()
        val channelTypes: MutableList<CreatableChannelType> = ArrayList()
        items.add(getString(R.string.sb_text_group))
        channelTypes.add(CreatableChannelType.Normal)
        if (Available.isSupportSuper()) {
            items.add(getString(R.string.sb_text_super_group))
            channelTypes.add(CreatableChannelType.Super)
        }
        if (Available.isSupportBroadcast()) {
            items.add(getString(R.string.sb_text_broadcast))
            channelTypes.add(CreatableChannelType.Broadcast)
        }
        DialogHelper.showSimpleSingleChoiceDialog(requireContext(),
            items.toTypedArray(), { position ->
                val channelType = channelTypes[position]
                Logger.dev("++ channelType : $channelType")
                // The dialog can outlive the fragment, so the choice is dropped if the fragment is
                // no longer alive.
                if (isFragmentAlive) {
                    onSelectedChannelType(channelType)
                }
            }, { })
    }

    override fun onSelectedChannelType(channelType: CreatableChannelType) {
        super.onSelectedChannelType(channelType)
    }
}
