// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sendbird.uikit.fragments.ChannelListFragment;

/** Hosts a ChannelListFragment. */
public class ChannelListActivity extends FragmentActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, ChannelListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ChannelListFragment())
                    .commit();
        }
    }
}
