/*
 * A plain FrameLayout with no behaviour of its own, offering only the two standard constructors
 * for code and layout inflation.
 */
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The menu pinned over an H5 game (R.id.fixed_menu); its close button is R.id.cmgame_sdk_close_button. */
public class FixedMenuView extends FrameLayout {

    public FixedMenuView(Context context) {
        super(context);
    }

    public FixedMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
