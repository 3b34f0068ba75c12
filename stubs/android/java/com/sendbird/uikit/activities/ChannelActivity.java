// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.user.User;

import java.util.List;

/** Shows one channel of the Chat stand-in plainly: its name and its members. */
public class ChannelActivity extends Activity {
    private static final String EXTRA_CHANNEL_URL = "CHANNEL_URL";

    private LinearLayout content;

    public static Intent newIntent(Context context, String channelUrl) {
        return new Intent(context, ChannelActivity.class).putExtra(EXTRA_CHANNEL_URL, channelUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);

        String channelUrl = getIntent().getStringExtra(EXTRA_CHANNEL_URL);
        addText("Loading…");
        // Only the channel and its members are loaded. The UIKit's channel screen also loads the
        // channel's messages and lets the user send new ones.
        GroupChannel.getChannel(channelUrl, (channel, e) -> {
            if (isFinishing() || isDestroyed()) return;
            content.removeAllViews();
            if (channel == null) {
                addText(e != null ? e.getMessage() : "Channel not found");
                return;
            }
            addText(channel.getName()).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            List<User> members = channel.getMembers();
            addText("Members (" + members.size() + ")");
            for (User member : members) {
                String nickname = member.getNickname();
                addText(TextUtils.isEmpty(nickname) ? member.getUserId()
                        : nickname + " (" + member.getUserId() + ")");
            }
        });
    }

    private TextView addText(CharSequence text) {
        TextView view = new TextView(this);
        view.setText(text);
        content.addView(view);
        return view;
    }
}
