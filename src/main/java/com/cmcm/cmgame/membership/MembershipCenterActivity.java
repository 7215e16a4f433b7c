/*
 * Shows a single themed text view with the membership centre title as the whole screen.
 */
package com.cmcm.cmgame.membership;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.lordarex.libmars.ui.theme.ThemeTextView;

/**
 * The game box's membership centre (extras "pageId", "source"); membership is a billing service that
 * is not rebuilt, so it shows its title.
 */
public class MembershipCenterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are not read; the title text is all this screen shows.
        TextView title = new ThemeTextView(this);
        title.setText(R.string.cmgame_sdk_membership_center);
        setContentView(title);
    }
}
