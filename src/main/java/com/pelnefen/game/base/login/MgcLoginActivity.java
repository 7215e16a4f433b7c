/*
 * Inflates the login layout and connects its close button when the screen is created.
 */
package com.pelnefen.game.base.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.login.CloseClickListener;

import com.pelnefen.game.base.util.MResource;

/**
 * The SDK's login as a screen of its own: the login layout, whose close button ends the screen.
 */
public class MgcLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name at run time through MResource rather than
        // through generated R fields. A name that does not match makes the inflate or the
        // findViewById fail.
        View view = View.inflate(this, MResource.getIdByName(this, "R.layout.leto_sdk_dialog_login"), null);
        // The listener is given this activity so it can act on it; findViewById returns null if
        // the layout has no such id.
        view.findViewById(MResource.getIdByName(this, "R.id.mgc_sdk_iv_close")).setOnClickListener(new CloseClickListener(this));
        setContentView(view);
    }
}
