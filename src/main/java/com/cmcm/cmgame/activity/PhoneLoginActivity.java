/*
 * Shows a screen whose whole content is one themed text view with the sign-in title string. The
 * screen is opened through launch, which passes an int "from" value in the intent.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.lordarex.libmars.ui.theme.ThemeTextView;

/**
 * The SDK's phone sign-in screen. The sign-in service is not rebuilt: the screen shows its title and
 * where it was opened from ("from").
 */
public class PhoneLoginActivity extends Activity {

    public static void launch(Context context, int from) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.putExtra("from", from);
        // A context that is not an activity has no task to join, so the new-task flag is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new ThemeTextView(this);
        title.setText(R.string.cmgame_sdk_item_login);
        setContentView(title);
    }
}
