// Stand-in for the Sendbird UIKit (not served by the registry): written from the app's callers, not the real library.
package com.sendbird.uikit.modules.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** The channel list's header: a plain title row. */
public class HeaderComponent {
    @Nullable
    private View rootView;

    /** Stand-in plumbing (ChannelListModule). */
    public View onCreateView(Context context) {
        TextView title = new TextView(context);
        title.setText("Channels");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        rootView = title;
        return title;
    }

    /** The header's view once the module has built it, else null. */
    @Nullable
    public View getRootView() {
        return rootView;
    }
}
