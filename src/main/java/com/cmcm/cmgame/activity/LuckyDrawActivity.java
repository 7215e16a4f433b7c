/*
 * Shows a screen whose whole content is one themed text view holding the lucky-draw title string.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.lordarex.libmars.ui.theme.ThemeTextView;

/**
 * The game box's lucky-draw screen; its draws are not in the tree, so it shows its title.
 */
public class LuckyDrawActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The themed view stands alone as the content, with no layout around it.
        TextView title = new ThemeTextView(this);
        title.setText(R.string.cmgame_sdk_lucky_draw);
        setContentView(title);
    }
}
