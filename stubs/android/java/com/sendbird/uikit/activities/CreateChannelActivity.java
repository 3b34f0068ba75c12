// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sendbird.android.SendbirdChat;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.params.GroupChannelCreateParams;
import com.sendbird.android.user.User;
import com.sendbird.uikit.consts.CreatableChannelType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The create-channel screen that ChannelListFragment.onSelectedChannelType starts: the users the
 * Chat stand-in knows (other than the connected one) as rows, tapped to select; "Create" makes a
 * group channel of them of the kind in the intent, with the connected user as operator, and opens it
 * in ChannelActivity.
 * Each user row's tag is the user id.
 */
public class CreateChannelActivity extends Activity {
    private static final String EXTRA_CHANNEL_TYPE = "CHANNEL_TYPE";

    private final Set<String> selected = new LinkedHashSet<>();

    /** Stand-in plumbing (ChannelListFragment). */
    public static Intent newIntent(Context context, CreatableChannelType type) {
        return new Intent(context, CreateChannelActivity.class).putExtra(EXTRA_CHANNEL_TYPE, type.name());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);

        TextView title = new TextView(this);
        title.setText("New channel (" + getIntent().getStringExtra(EXTRA_CHANNEL_TYPE) + ")");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        content.addView(title);

        User me = SendbirdChat.getCurrentUser();
        if (me == null) {
            addText(content, "Not connected");
            return;
        }
        Button create = new Button(this);
        create.setText("Create");
        create.setEnabled(false);
        for (User user : SendbirdChat.getKnownUsers()) {
            if (user.getUserId().equals(me.getUserId())) continue;
            String label = TextUtils.isEmpty(user.getNickname()) ? user.getUserId()
                    : user.getNickname() + " (" + user.getUserId() + ")";
            TextView row = addText(content, "[ ] " + label);
            row.setPadding(0, padding / 2, 0, padding / 2);
            row.setTag(user.getUserId());
            row.setOnClickListener(v -> {
                boolean nowSelected = selected.add(user.getUserId());
                if (!nowSelected) selected.remove(user.getUserId());
                row.setText((nowSelected ? "[x] " : "[ ] ") + label);
                create.setEnabled(!selected.isEmpty());
            });
        }
        if (content.getChildCount() == 1) addText(content, "No other users known");
        TextView error = addText(content, "");
        create.setOnClickListener(v -> {
            create.setEnabled(false);
            GroupChannelCreateParams params = new GroupChannelCreateParams();
            params.setOperatorUserIds(Collections.singletonList(me.getUserId()));
            params.setUserIds(new ArrayList<>(selected));
            CreatableChannelType type = CreatableChannelType.valueOf(getIntent().getStringExtra(EXTRA_CHANNEL_TYPE));
            params.setSuper(type == CreatableChannelType.Super);
            params.setBroadcast(type == CreatableChannelType.Broadcast);
            GroupChannel.createChannel(params, (channel, e) -> {
                if (isFinishing() || isDestroyed()) return;
                if (channel == null) {
                    error.setText(e != null ? e.getMessage() : "Channel not created");
                    create.setEnabled(true);
                    return;
                }
                startActivity(ChannelActivity.newIntent(this, channel.getUrl()));
                finish();
            });
        });
        content.addView(create);
    }

    private TextView addText(LinearLayout parent, CharSequence text) {
        TextView view = new TextView(this);
        view.setText(text);
        parent.addView(view);
        return view;
    }
}
