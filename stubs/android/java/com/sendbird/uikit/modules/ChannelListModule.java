// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.modules;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ch.garrenia.zeiterfassung.R;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.user.User;
import com.sendbird.uikit.activities.ChannelActivity;
import com.sendbird.uikit.modules.components.HeaderComponent;

import java.util.List;

/**
 * Builds the channel list screen in code: a vertical LinearLayout holding the header (if
 * params say so) and a scrolling list of channel rows. Tapping a row opens ChannelActivity.
 */
public class ChannelListModule {
    private final Params params;
    private final HeaderComponent headerComponent = new HeaderComponent();
    @Nullable
    private LinearLayout rows;

    public ChannelListModule(Context context) {
        this(context, new Params());
    }

    public ChannelListModule(Context context, Params params) {
        this.params = params;
    }

    public Params getParams() {
        return params;
    }

    public HeaderComponent getHeaderComponent() {
        return headerComponent;
    }

    public View onCreateView(Context context, LayoutInflater inflater, @Nullable Bundle args) {
        // The module's views take the UIKit's theme (res/values/sendbird_theme.xml) over the app's.
        context = new ContextThemeWrapper(context, R.style.AppTheme_Sendbird);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (params.useHeader) {
            root.addView(headerComponent.onCreateView(context), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The UIKit's module puts a RecyclerView-based channel list component and a status
        // component under the header; this stub uses a ScrollView of plain TextView rows and has
        // no status view.
        ScrollView scrollView = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /** Stand-in plumbing (ChannelListFragment): one row per channel; its tag is the channel URL. */
    public void showChannels(List<GroupChannel> channels) {
        LinearLayout rows = this.rows;
        if (rows == null) return;
        rows.removeAllViews();
        Context context = rows.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        // An empty list becomes one text row here, whereas the UIKit shows its status component's
        // empty state.
        if (channels.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText("No channels");
            empty.setPadding(padding, padding, padding, padding);
            rows.addView(empty);
            return;
        }
        for (GroupChannel channel : channels) {
            List<User> members = channel.getMembers();
            TextView row = new TextView(context);
            String kind = channel.isSuper() ? " (" + context.getString(R.string.sb_text_super_group) + ")"
                    : channel.isBroadcast() ? " (" + context.getString(R.string.sb_text_broadcast) + ")" : "";
            row.setText(channel.getName() + kind + "\n" + members.size() + " members");
            row.setPadding(padding, padding, padding, padding);
            row.setTag(channel.getUrl());
            row.setOnClickListener(v ->
                    v.getContext().startActivity(ChannelActivity.newIntent(v.getContext(), channel.getUrl())));
            rows.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static class Params {
        private boolean useHeader = true;

        public Params() {
        }

        public void setUseHeader(boolean useHeader) {
            this.useHeader = useHeader;
        }
    }
}
